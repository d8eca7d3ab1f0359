// Stand-in for AppLovin MAX, which can't be had here. An app open ad; loadAd reports no fill to the
// listener on the main thread and it never becomes ready.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAd {

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
