/*
 * Handles a finished MAX native load on an InterstitialAdManager. When loaded is not set, it
 * cancels the native timeout, detaches its listener and logs the network. It then clears showing,
 * stores the ad and the current time in nativeHolder and reports success.
 */
package ads.nativead;

import com.applovin.mediation.MaxAd;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public final class NativeLoadDoneTask implements Runnable {
    public final InterstitialAdManager.NativeAdListenerHolder listener;
    public final MaxAd ad;
    public final AdLoadListener callback;

    public NativeLoadDoneTask(InterstitialAdManager.NativeAdListenerHolder listener,
                              MaxAd ad, AdLoadListener callback) {
        this.listener = listener;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final InterstitialAdManager manager = listener.manager;
        // A set loaded flag drops the result without calling back.
        if (!manager.loaded) {
            final AdCallbackHolder holder = manager.nativeTimeout;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            manager.nativeTimeout.listener = null;
            Logger.infoWithTag("ADManager", manager.buildAdKey("max_a_native_loading_done"), this.ad.getNetworkName(), this.listener.manager.adUnitId);
            manager.showing = false;
            // With no nativeHolder the ad is not kept, yet onSuccess still runs.
            if (manager.nativeHolder != null) {
                manager.nativeHolder.ad = this.ad;
                // loadTime holds wall-clock milliseconds from System.currentTimeMillis.
                manager.nativeHolder.loadTime = System.currentTimeMillis();
            }
            this.callback.onSuccess();
        }
    }
}
