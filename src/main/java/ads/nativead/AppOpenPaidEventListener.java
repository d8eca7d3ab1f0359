/*
 * Revenue hook for an AdMob app open ad: it logs the currency and the micro amount, then hands the
 * AdValue to the manager reached through the load callback.
 */
package ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.util.log.Logger;

/**
 * Reports each paid event of one app open ad as AdMob revenue, tagged with its mediation adapter
 * class and the manager's ad type.
 */
public final class AppOpenPaidEventListener implements OnPaidEventListener {
    public final AppOpenAdManager.AppOpenLoadCallback loadCallback;
    public final AppOpenAd appOpenAd;

    public AppOpenPaidEventListener(AppOpenAdManager.AppOpenLoadCallback loadCallback, AppOpenAd appOpenAd) {
        this.loadCallback = loadCallback;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Logger.debugWithTag("ADManager", "AdMob AppOpen OnPaidEventListener CurrencyCode:" + adValue.getCurrencyCode() + " adValue:" + adValue.getValueMicros());
        // Response info is read from the stored ad when the event fires, so the adapter name is
        // that of the network which served this ad.
        loadCallback.manager.trackAdMobRevenue(adValue, appOpenAd.getResponseInfo().getMediationAdapterClassName(), loadCallback.manager.adType.toString());
    }
}
