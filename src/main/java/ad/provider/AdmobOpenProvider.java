/*
 * Serves the app-open slot through AppOpenAdManager, with "ad_open_config" as the one mapped name.
 * The insert paths first require AdManager.isAllInitialized and report failure through a cast
 * callback, and native requests fail unconditionally. Managers are cached by id and, unlike
 * AdmobProvider's obtainAd, keep the adName they were created with.
 */
package ad.provider;

import android.content.Context;
import android.text.TextUtils;

import ad.manager.AdManager;
import ad.manager.AdManager.FailCallback;
import ad.manager.AdManager.InsertCallback;
import ad.manager.AdManager.PreloadCallback;
import ads.nativead.AppOpenAdManager;
import ads.nativead.BaseAdManager;
import ad.callback.AdLoadListener;
import ad.type.AdFormat;
import app.util.log.Logger;

public class AdmobOpenProvider extends AdProvider {

    @Override
    public BaseAdManager obtainAd(String id, AdFormat adFormat, String adName) {
        BaseAdManager adManager = ads.get(id);
        if (adManager == null) {
            adManager = new AppOpenAdManager(adFormat, adName, id);
            ads.put(id, adManager);
        }
        return adManager;
    }

    @Override
    public void showInsert(Context context, String adName, String id, AdLoadListener listener) {
        // Checked before id resolution. The listener must implement InsertCallback, or the cast
        // throws.
        if (!AdManager.isAllInitialized.get()) {
            ((InsertCallback) listener).onAdFailed();
            Logger.wtfWithTag("ADManager", "admob sdk not inited");
            return;
        }
        // Resolves the id itself and calls loadAd without going through the base showInsert. For
        // example, adName "ad_insert_home" with a null id finds no mapping here and fails.
        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        if (TextUtils.isEmpty(adId)) {
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        adManager.loadAd(context, listener);

    }

    @Override
    public void showNative(Context context, String adName, String id, AdLoadListener listener) {
        // The listener must implement FailCallback.
        Logger.infoWithTag("ADManager", "admob open不支持native");
        ((FailCallback)listener).onAdFailed();
    }

    public AdmobOpenProvider() {
        adIds.put("ad_open_config", "YOUR_ADMOB_OPEN_AD_UNIT_ID");
    }

    @Override
    public void loadInsert(Context context, String adName, String id, AdLoadListener listener) {
        // The listener must implement PreloadCallback on this path.
        if (!AdManager.isAllInitialized.get()) {
            ((PreloadCallback) listener).onAdFailed();
            Logger.wtfWithTag("ADManager", "admob sdk not inited");
            return;
        }
        super.loadInsert(context, adName, id, listener);
    }

    @Override
    public void displayInsert(Context context, String adName, String id, String from) {
        // isReady resolves the same id and caches the manager, so obtainAd below returns that same
        // instance.
        if(!isReady(adName, id)) {
            return;
        }

        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        if(adManager.isReady()) {
            adManager.canShow(context, adName, from);
        }
    }
}
