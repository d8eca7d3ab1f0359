/*
 * Handles a failed MAX native load on an InterstitialAdManager. Unless loaded is set, it cancels
 * the native timeout and detaches its listener, then clears showing. It destroys the holder's
 * MaxNativeAdLoader, logs the error code and message, then calls onAdFailed.
 */
package ads.nativead;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public final class NativeLoadFailTask implements Runnable {
    public final InterstitialAdManager.NativeAdListenerHolder listener;
    public final MaxError error;
    public final AdLoadListener callback;

    public NativeLoadFailTask(InterstitialAdManager.NativeAdListenerHolder listener, MaxError error, AdLoadListener callback) {
        this.listener = listener;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final InterstitialAdManager manager = listener.manager;
        // With loaded set, the failure is neither logged nor reported.
        if (!manager.loaded) {
            final AdCallbackHolder holder = manager.nativeTimeout;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            manager.nativeTimeout.listener = null;
            manager.showing = false;
            final InterstitialAdManager.NativeHolder nativeHolder = manager.nativeHolder;
            if (nativeHolder != null) {
                final MaxNativeAdLoader adLoader = nativeHolder.adLoader;
                if (adLoader != null) {
                    // The loader is destroyed, but nativeHolder keeps its reference and any ad
                    // stored earlier.
                    adLoader.destroy();
                }
            }
            Logger.infoWithTag("ADManager", "max_a_native_loading_failed  ErrorCode = " + this.error.getCode() + " message: " + this.error.getMessage(),
                    this.listener.manager.adName, this.listener.manager.adUnitId);
            // Here the callback runs after logging, the reverse of the interstitial load-failure
            // order.
            this.callback.onAdFailed();
        }
    }
}
