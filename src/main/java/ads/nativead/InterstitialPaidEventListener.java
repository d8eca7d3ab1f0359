/*
 * Paid-event listener for an interstitial. It logs the currency and micro amount, then passes the
 * value to the loader's trackAdMobRevenue with the ad's mediation adapter class name and the
 * loader's ad type.
 */
package ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.log.Logger;

/**
 * 插屏广告付费事件回调
 * 封装付费事件追踪
 */
public final class InterstitialPaidEventListener implements OnPaidEventListener {

    public final NativeAdLoader.InterstitialLoadTarget owner;
    public final InterstitialAd ad;

    public InterstitialPaidEventListener(NativeAdLoader.InterstitialLoadTarget owner, InterstitialAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Logger.debugWithTag("ADManager", "AdMob Insert OnPaidEventListener CurrencyCode:" + adValue.getCurrencyCode() + " adValue:" + adValue.getValueMicros());
        // The adapter name is read from the ad when the payment arrives, not from the cache tag.
        owner.loader.trackAdMobRevenue(adValue, ad.getResponseInfo().getMediationAdapterClassName(), owner.loader.adType.toString());
    }
}
