// Stand-in for AppLovin MAX, which can't be had here. The view a native ad is rendered into; the
// stand-in never renders one.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    /**
     * The binder is ignored here; AppLovin MAX inflates its layout into this view.
     */
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
