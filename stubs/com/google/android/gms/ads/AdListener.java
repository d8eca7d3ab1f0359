// Stand-in for Google Mobile Ads, which can't be had here. Ad-level events of a native request.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
