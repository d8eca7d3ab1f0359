/*
 * Maps slot names to unit ids and routes insert and native requests to one cached manager per unit
 * id. Subclasses fill adIds in their constructors and implement obtainAd to create managers in
 * ads. Each entry point resolves an id and fails the listener when none resolves. Otherwise it
 * calls loadAd, showAd or canShow on the manager.
 */
package ad.provider;

import android.content.Context;
import android.text.TextUtils;

import ads.nativead.BaseAdManager;
import ad.callback.AdLoadListener;
import ad.type.AdFormat;

import java.util.HashMap;
import java.util.Map;

public abstract class AdProvider {
    /**
     * A name absent from the map looks up as null.
     */
    public final Map<String, String> adIds = new HashMap<>();
    public final Map<String, BaseAdManager> ads = new HashMap<>();
    /**
     * A non-empty id wins over the lookup: ("ad_insert_home", "x") returns "x", while
     * ("ad_insert_home", null) returns the id mapped to that name.
     */
    public String getAdId(String adName, String id) {
        if (TextUtils.isEmpty(id)) {
            return adIds.get(adName);
        } else {
            return id;
        }
    }

    // Returns the cached ad manager for the id, creating it when missing.
    public abstract BaseAdManager obtainAd(String id, AdFormat adFormat, String adName);

    /**
     * The call creates and caches an INSERT manager when none exists yet for the resolved id.
     */
    public boolean isReady(String adName, String id) {
        String adId = getAdId(adName, id);
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        return adManager.isReady();
    }

    /**
     * Calls loadAd, not showAd. A null listener is tolerated on the empty-id path.
     */
    public void showInsert(Context context, String adName, String id, AdLoadListener listener) {
        String adId = getAdId(adName, id);
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        adManager.loadAd(context, listener);
    }

    public void showNative(Context context, String adName, String id, AdLoadListener listener) {
        String adId = getAdId(adName, id);
        if (TextUtils.isEmpty(adId)) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        BaseAdManager adManager = obtainAd(adId, AdFormat.NATIVE, adName);
        adManager.showAd(context, listener);
    }

    /**
     * Unlike showInsert, the empty-id path calls the listener with no null check, so the listener
     * must be non-null here.
     */
    public void loadInsert(Context context, String adName, String id, AdLoadListener listener) {
        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        if (TextUtils.isEmpty(adId)) {
            listener.onAdFailed();
            return;
        }
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        adManager.loadAd(context, listener);
    }

    public void displayInsert(Context context, String adName, String id, String from) {
        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        BaseAdManager adManager = obtainAd(adId, AdFormat.INSERT, adName);
        // When the manager is not ready, nothing shows and no callback fires.
        if(adManager.isReady()) {
            adManager.canShow(context, adName, from);
        }
    }

}
