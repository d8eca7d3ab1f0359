/*
 * Handles a failed native load for NativeAdLoader. It frees the loading flag and, unless loaded is
 * set, cancels the timeout, destroys and clears any cached native ad, logs the error code and
 * reports onAdFailed.
 */
package ads.nativead;

import ad.callback.AdLoadListener;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * 原生广告加载失败回调
 * 封装重置状态、日志和回调失败
 */
public final class NativeLoadFailedTask implements Runnable {

    public final NativeAdLoader.NativeAdOwner owner;
    public final int errorCode;
    public final AdLoadListener callback;

    public NativeLoadFailedTask(NativeAdLoader.NativeAdOwner owner, int errorCode, AdLoadListener callback) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdLoader loader = owner.loader;
        int code = this.errorCode;

        loader.nativeLoading = false;

        // With loaded set, the result is ignored and the listener is not called.
        if (loader.loaded) {
            return;
        }

        // 移除超时任务
        ThreadUtil.MAIN_HANDLER.removeCallbacks(loader.nativeTimeout);
        loader.nativeTimeout.listener = null;

        // 清理旧缓存
        if (loader.nativeAd != null) {
            if (loader.nativeAd.value != null) {
                loader.nativeAd.value.destroy();
                loader.nativeAd.value = null;
            }
            loader.nativeAd = null;
        }

        Logger.infoWithTag("ADManager", loader.buildAdKey("ADMOB_NATIVE_LOADE_FAILED") + " errorCode：" + code);
        callback.onAdFailed();
    }
}
