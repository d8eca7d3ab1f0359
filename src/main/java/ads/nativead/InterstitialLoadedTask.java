/*
 * Handles a loaded interstitial for NativeAdLoader. It frees the loading flag and, unless loaded
 * is set, cancels the timeout, stores the ad in a fresh cache tagged with its mediation adapter
 * class name, attaches revenue tracking and reports onSuccess.
 */
package ads.nativead;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ad.callback.AdLoadListener;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * 插屏广告加载成功回调（InterstitialAdLoadCallback.onAdLoaded）
 * 封装成功处理逻辑
 */
public final class InterstitialLoadedTask implements Runnable {

    public final NativeAdLoader.InterstitialLoadTarget owner;
    public final InterstitialAd ad;
    public final AdLoadListener callback;

    public InterstitialLoadedTask(NativeAdLoader.InterstitialLoadTarget owner, InterstitialAd ad, AdLoadListener callback) {
        this.owner = owner;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public void run() {
        NativeAdLoader loader = owner.loader;

        loader.insertLoading = false;
        // With loaded set, the ad is dropped unused and the listener is not called.
        if (loader.loaded) {
            return;
        }

        // 移除超时任务
        ThreadUtil.MAIN_HANDLER.removeCallbacks(loader.insertTimeout);
        loader.insertTimeout.listener = null;

        loader.interstitial = null; // 释放旧缓存引用
        NativeAdLoader.InterstitialAdCache newCache = new NativeAdLoader.InterstitialAdCache(ad);
        // The new cache is in place before onSuccess, so a listener that reads the loader sees the
        // new ad.
        loader.interstitial = newCache;

        // 保存渠道标签
        newCache.sceneTag = ad.getResponseInfo().getMediationAdapterClassName();

        Logger.infoWithTag("ADManager", loader.buildAdKey("ADMOB_INSERT_LOAD_DONE") + " posId=" + loader.adUnitId);

        // 绑定付费事件
        ad.setOnPaidEventListener(new InterstitialPaidEventListener(owner, ad));

        callback.onSuccess();
    }
}
