// Stand-in for AppLovin MAX, which can't be had here. An interstitial; loadAd reports no fill to the
// listener on the main thread and it never becomes ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
