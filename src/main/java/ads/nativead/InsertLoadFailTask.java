/*
 * Handles a failed MAX interstitial load on an InterstitialAdManager. When loaded is not set, it
 * cancels the interstitial timeout and detaches its listener, then clears showing. It destroys and
 * drops the held MaxInterstitialAd, calls onAdFailed and only then logs the error code and
 * message.
 */
package ads.nativead;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public final class InsertLoadFailTask implements Runnable {
    public final AdLoadListener callback;
    public final InterstitialAdManager.InterstitialListener listener;
    public final MaxError error;

    public InsertLoadFailTask(InterstitialAdManager.InterstitialListener listener,
                              AdLoadListener callback, MaxError error) {
        this.listener = listener;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        final InterstitialAdManager manager = listener.manager;
        // If loaded is set the whole failure is skipped, including the callback.
        if (!manager.loaded) {
            final AdCallbackHolder holder = manager.interstitialTimeout;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            manager.interstitialTimeout.listener = null;
            // The showing flag is cleared here, while loaded is left as it is.
            manager.showing = false;
            final InterstitialAdManager.InterstitialHolder interstitialHolder = manager.interstitialHolder;
            if (interstitialHolder != null) {
                final MaxInterstitialAd interstitialAd = interstitialHolder.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialHolder.interstitialAd = null;
                }
            }
            // Unlike the app-open tasks, callback has no null check here, so it must be supplied.
            this.callback.onAdFailed();
            // The failure is reported to the callback before it is logged.
            Logger.infoWithTag("ADManager", "max_insert_load_failed  ErrorCode = " + this.error.getCode() + " message: " + this.error.getMessage(), this.listener.manager.adName, this.listener.manager.adUnitId);
        }
    }
}
