/*
 * NativeAdLoader managers cached by unit id back every slot. Each show path resolves the id once
 * to fail early through its own callback type. The base flow then resolves it again and calls
 * loadAd for inserts or showAd for natives. loadInsert, displayInsert and isReady are inherited
 * unchanged. The constructor maps every insert name to one id string and every plain native name
 * to another, so each group shares a single manager.
 */
package ad.provider;

import android.content.Context;
import android.text.TextUtils;

import ad.manager.AdManager;
import ad.manager.AdManager.FailCallback;
import ad.manager.AdManager.InsertCallback;
import ads.nativead.NativeAdLoader;
import ads.nativead.BaseAdManager;
import ad.callback.AdLoadListener;
import ad.type.AdFormat;

/**
 * Provider backed by NativeAdLoader for insert and native slots. Insert and native use the base
 * flow, gated on AdManager.isAllInitialized.
 */
public class AdmobProvider extends AdProvider {

    @Override
    public BaseAdManager obtainAd(String id, AdFormat adFormat, String adName) {
        // Managers are cached by unit id, not by name, so names sharing one id share one manager.
        // The format only takes effect when the manager is created. On reuse, adName is
        // overwritten with the latest caller's name. For example, "ad_insert_home" followed by
        // "ad_insert_booster" with the same id leaves one NativeAdLoader whose adName is
        // "ad_insert_booster".
        BaseAdManager adManager = ads.get(id);
        if (adManager == null) {
            adManager = new NativeAdLoader(adFormat, id, adName);
            ads.put(id, adManager);
        } else {
            adManager.adName = adName;
        }
        return adManager;
    }

    @Override
    public void showInsert(Context context, String adName, String id, AdLoadListener listener) {
        // The listener must implement InsertCallback, or the cast throws on either failure path.
        if (!AdManager.isAllInitialized.get()) {
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        // This resolution mirrors getAdId, so an unresolvable id fails through InsertCallback and
        // the base empty-id branch is not reached.
        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        if (TextUtils.isEmpty(adId)) {
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        // Passes the raw id, not adId, and the base class re-resolves it to the same value. For
        // example, name "ad_insert_home" with a null id yields the insert id twice and ends in
        // loadAd on the shared insert manager.
        super.showInsert(context, adName, id, listener);
    }

    @Override
    public void showNative(Context context, String adName, String id, AdLoadListener listener) {
        // Same gate as showInsert, but here the listener must implement FailCallback.
        if (!AdManager.isAllInitialized.get()) {
            ((FailCallback) listener).onAdFailed();
            return;
        }

        String localId = adIds.get(adName);
        String adId = TextUtils.isEmpty(id) ? localId : id;
        if (TextUtils.isEmpty(adId)) {
            ((FailCallback) listener).onAdFailed();
            return;
        }
        // Native and insert names keep distinct ids here, which keeps NATIVE requests off the
        // cached insert manager.
        super.showNative(context, adName, id, listener);
    }

    /**
     * Lookups match keys exactly. A slot name missing here resolves only when callers pass an
     * explicit id.
     */
    public AdmobProvider() {
        //all insert
        adIds.put("ad_insert_home", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        // Every insert name down to the scan-result group maps to one id string.
        adIds.put("ad_insert_junk_clean", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_booster", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_cooler", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_battery", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_notification_clean", "YOUR_ADMOB_INSERT_AD_UNIT_ID");

        adIds.put("ad_insert_big_clean", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_video_clean", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_duplicate_file", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_wifi_security", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_whatsapp", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_virus", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_residual", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_install", "YOUR_ADMOB_INSERT_AD_UNIT_ID");

        // Scan-result slots are separate names but resolve to the same insert id as the slots
        // above.
        adIds.put("ad_insert_virus_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_wifi_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_duplicate_file_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_big_files_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_video_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_whatsapp_scan_result", "YOUR_ADMOB_INSERT_AD_UNIT_ID");

        // native
        adIds.put("ad_native_junk_clean", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_boost", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_cooler", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_battery", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_notification_clean", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        adIds.put("ad_native_big_clean", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_video_clean", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_duplicate_file", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_wifi_security", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_whatsapp", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_virus", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_residual", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_install", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        // The exit popup shares the plain native id and therefore the same manager.
        adIds.put("ad_native_exit_popup", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        //big native
        adIds.put("ad_bignative_junk_clean", "");
        // Big-native keys are spelled differently from the plain native ones, e.g.
        // ad_bignative_bigfile against ad_native_big_clean, so callers must use these exact keys.
        adIds.put("ad_bignative_boost", "");
        adIds.put("ad_bignative_cooler", "");
        adIds.put("ad_bignative_battery", "");
        adIds.put("ad_bignative_notificationclean", "");

        adIds.put("ad_bignative_bigfile", "");
        adIds.put("ad_bignative_videoclean", "");
        adIds.put("ad_bignative_duplicate_file", "");
        adIds.put("ad_bignative_wifi_security", "");
        adIds.put("ad_bignative_whatsapp", "");
        adIds.put("ad_bignative_virus", "");
        adIds.put("ad_bignative_residual", "");
        adIds.put("ad_bignative_install", "");

        //small native
        adIds.put("ad_smallnative_junk_clean", "");
        // Small-native keys differ from big-native ones too, e.g. ad_smallnative_duplicatefile
        // against ad_bignative_duplicate_file.
        adIds.put("ad_smallnative_boost", "");
        adIds.put("ad_smallnative_cooler", "");
        adIds.put("ad_smallnative_battery", "");
        adIds.put("ad_smallnative_notificationclean", "");

        adIds.put("ad_smallnative_bigfile", "");
        adIds.put("ad_smallnative_videoclean", "");
        adIds.put("ad_smallnative_duplicatefile", "");
        adIds.put("ad_smallnative_wifi_security", "");
        adIds.put("ad_smallnative_whatsapp", "");
        adIds.put("ad_smallnative_virus", "");
        adIds.put("ad_smallnative_residual", "");
        adIds.put("ad_smallnative_install", "");
    }

}
