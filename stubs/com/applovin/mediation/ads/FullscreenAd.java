// Stand-in for AppLovin MAX, which can't be had here. What its full-screen ads share: loadAd reports
// no fill to the listener on the main thread and the ad never becomes ready.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;

abstract class FullscreenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener; real MAX ads call it when revenue is paid.
     */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        NoFill.post(() -> listener.onAdLoadFailed(adUnitId, NoFill.ERROR));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
