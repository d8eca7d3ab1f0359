/*
 * Serves the MAX app-open slot through MaxAppOpenProvider managers cached by unit id, with
 * "ad_open_config" as the one mapped name. The insert paths require
 * AdManager.isBaseSdkInitialized. showInsert resolves the id itself before calling loadAd, and
 * displayInsert shows only when isReady holds. Native requests fail unconditionally.
 */
package ad.provider;

import android.content.Context;
import android.text.TextUtils;

import ad.manager.AdManager;
import ad.manager.AdManager.FailCallback;
import ad.manager.AdManager.InsertCallback;
import ad.manager.AdManager.PreloadCallback;
import ads.nativead.BaseAdManager;
import ads.nativead.MaxAppOpenProvider;
import ad.callback.AdLoadListener;
import ad.type.AdFormat;
import app.util.log.Logger;

public class MaxProvider extends AdProvider {

    @Override
    public BaseAdManager obtainAd(String id, AdFormat adFormat, String adName) {
        // The manager keeps the adName it was created with; later callers do not rename it.
        BaseAdManager adManager = ads.get(id);
        if (adManager == null) {
            adManager = new MaxAppOpenProvider(adFormat, adName, id);
            ads.put(id, adManager);
        }
        return adManager;
    }

    @Override
    public void showInsert(Context context, String adName, String id, AdLoadListener listener) {
        // Gated on isBaseSdkInitialized. The listener must be an InsertCallback.
        if (!AdManager.isBaseSdkInitialized.get()) {
            ((InsertCallback) listener).onAdFailed();
            Logger.wtfWithTag("ADManager", "Max sdk not inited");
            return;
        }
        // The base showInsert is not called. An adName other than "ad_open_config" with a null id
        // resolves to null and fails here.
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
        Logger.infoWithTag("ADManager", "max open不支持native");
        ((FailCallback)listener).onAdFailed();
    }

    @Override
    public void loadInsert(Context context, String adName, String id, AdLoadListener listener) {
        // The listener must implement PreloadCallback. After the gate, the base loadInsert
        // resolves the id and calls loadAd.
        if (!AdManager.isBaseSdkInitialized.get()) {
            ((PreloadCallback) listener).onAdFailed();
            Logger.wtfWithTag("ADManager", "Max sdk not inited");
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

    public MaxProvider() {
        adIds.put("ad_open_config", "YOUR_MAX_OPEN_AD_UNIT_ID");
    }
}
