/*
 * Handles a loaded native ad for NativeAdLoader. It frees the loading flag and, unless loaded is
 * set, cancels the timeout, caches the ad, tags it with its mediation adapter class name when
 * response info exists, attaches revenue tracking and reports onSuccess.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import ad.callback.AdLoadListener;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * 原生广告加载成功回调
 * 封装成功处理逻辑
 */
public final class NativeLoadedTask implements Runnable {

    public final NativeAdLoader.NativeAdOwner owner;
    public final NativeAd ad;
    public final AdLoadListener callback;

    public NativeLoadedTask(NativeAdLoader.NativeAdOwner owner, NativeAd ad, AdLoadListener callback) {
        this.owner = owner;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdLoader loader = owner.loader;
        NativeAd nativeAd = this.ad;

        loader.nativeLoading = false;

        // Same guard as the failure task: with loaded set, the ad is not cached and no callback
        // runs.
        if (loader.loaded) {
            return;
        }

        // 移除超时任务
        ThreadUtil.MAIN_HANDLER.removeCallbacks(loader.nativeTimeout);
        loader.nativeTimeout.listener = null;

        Logger.infoWithTag("ADManager", loader.buildAdKey("ADMOB_NATIVE_DONE") + " posId=" + loader.adUnitId);

        NativeAdLoader.NativeAdCache newCache = new NativeAdLoader.NativeAdCache(nativeAd);
        // The new cache replaces the old reference; the old ad is not destroyed here.
        loader.nativeAd = newCache;

        // 保存渠道标签
        if (nativeAd.getResponseInfo() != null) {
            newCache.sceneTag = nativeAd.getResponseInfo().getMediationAdapterClassName();
        }

        // 绑定付费事件
        nativeAd.setOnPaidEventListener(new NativePaidEventListener(owner, nativeAd));

        callback.onSuccess();
    }
}
