package ads.nativead;

import com.applovin.mediation.MaxAd;

import ad.manager.AdManager;
import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * Native load-success handling. It is skipped once the manager's loaded flag is set.
 */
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
        if (!manager.loaded) {
            final AdCallbackHolder holder = manager.nativeTimeout;
            // Cancel and detach the timeout first so it cannot report a failure after this
            // success.
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            final InterstitialAdManager adManager2;
            (adManager2 = manager).nativeTimeout.listener = null;
            final boolean initialized = AdManager.initialized;
            Logger.infoWithTag("ADManager", adManager2.buildAdKey("max_a_native_loading_done"), this.ad.getNetworkName(), this.listener.manager.adUnitId);
            adManager2.showing = false;
            // With no holder the ad is not kept, yet onSuccess is still called.
            if (adManager2.nativeHolder != null) {
                adManager2.nativeHolder.ad = this.ad;
                // Load time in epoch milliseconds, stored next to the ad.
                adManager2.nativeHolder.loadTime = System.currentTimeMillis();
            }
            this.callback.onSuccess();
        }
    }
}
