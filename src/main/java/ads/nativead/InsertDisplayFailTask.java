/*
 * Runs when a MAX interstitial fails to display. Unless the manager's loaded flag is set, it
 * destroys the held MaxInterstitialAd, nulls it in the holder and logs the error code and message
 * with the ad name and unit id.
 */
package ads.nativead;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import app.util.log.Logger;

public final class InsertDisplayFailTask implements Runnable {
    public final InterstitialAdManager.InterstitialListener listener;
    public final MaxError error;

    public InsertDisplayFailTask(InterstitialAdManager.InterstitialListener listener, MaxError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        final InterstitialAdManager manager = listener.manager;
        // With loaded set nothing happens, not even the log.
        if (!manager.loaded) {
            final InterstitialAdManager.InterstitialHolder interstitialHolder = manager.interstitialHolder;
            if (interstitialHolder != null) {
                final MaxInterstitialAd interstitialAd = interstitialHolder.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    // Unlike the load-failure path, the timeout and the showing flag are left
                    // untouched here; only the ad object is released.
                    interstitialHolder.interstitialAd = null;
                }
            }
            Logger.infoWithTag("ADManager", "max_insert_display_failed  ErrorCode = " + this.error.getCode() + " message: " + this.error.getMessage(), this.listener.manager.adName, this.listener.manager.adUnitId);
        }
    }
}
