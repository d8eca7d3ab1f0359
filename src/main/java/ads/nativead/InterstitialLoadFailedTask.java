/*
 * Handles a failed interstitial load for NativeAdLoader. It frees the loading flag and, unless the
 * loader is flagged loaded, cancels the timeout task, logs the error code and message, and reports
 * onAdFailed.
 */
package ads.nativead;

import com.google.android.gms.ads.LoadAdError;

import ad.callback.AdLoadListener;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * 插屏广告加载失败回调（InterstitialAdLoadCallback.onAdFailedToLoad）
 * 封装重置状态、日志和回调失败
 */
public final class InterstitialLoadFailedTask implements Runnable {

    public final NativeAdLoader.InterstitialLoadTarget owner;
    public final LoadAdError error;
    public final AdLoadListener callback;

    public InterstitialLoadFailedTask(NativeAdLoader.InterstitialLoadTarget owner, LoadAdError error, AdLoadListener callback) {
        this.owner = owner;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdLoader loader = owner.loader;

        // Cleared before the loaded check, so a new request can start even when this result is
        // ignored.
        loader.insertLoading = false;
        // When loaded is set, the listener gets no callback from this task.
        if (loader.loaded) {
            return;
        }

        // 移除超时任务，防止重复回调
        ThreadUtil.MAIN_HANDLER.removeCallbacks(loader.insertTimeout);
        // Clearing the listener as well leaves the timeout task nothing to notify.
        loader.insertTimeout.listener = null;

        Logger.infoWithTag("ADManager", loader.buildAdKey("ADMOB_INSERT_LOAD_FAILED") + " " + loader.adUnitId + " ErrorCode=" + error.getCode() + " " + error.getMessage());
        callback.onAdFailed();
    }
}
