// Stand-in for Google Mobile Ads, which can't be had here. Which adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    /**
     * Always null here; Google Mobile Ads names the mediation adapter class that served the ad.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
