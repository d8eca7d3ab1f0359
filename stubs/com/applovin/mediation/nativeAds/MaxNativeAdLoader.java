// Stand-in for AppLovin MAX, which can't be had here. A native loader; loadAd reports no fill to the
// listener on the main thread, so render never gets an ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped here, unlike AppLovin MAX, which reports each ad's revenue to it.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        NoFill.post(() -> listener.onNativeAdLoadFailed(adUnitId, NoFill.ERROR));
    }

    public boolean render(MaxNativeAdView adView, MaxAd ad) {
        return false;
    }

    public void destroy() {
    }
}
