/*
 * Serves insert and native slots through InterstitialAdManager instances cached by unit id, with
 * four id strings covering the insert, native, big-native and small-native groups. showInsert runs
 * its checks in a fixed order: SDK flag, Activity context, live activity, then the base flow
 * ending in loadAd. showNative checks only the SDK flag before the base flow ends in showAd.
 * displayInsert bypasses the managers and launches InsertAdActivity with the resolved id and a
 * fixed code. loadInsert and isReady are inherited.
 */
package ad.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.manager.AdManager;
import ad.manager.AdManager.FailCallback;
import ad.manager.AdManager.InsertCallback;
import ads.nativead.BaseAdManager;
import ads.nativead.InterstitialAdManager;
import ad.callback.AdLoadListener;
import ad.type.AdFormat;
import app.util.log.Logger;

import com.belreria.ad.ui.InsertAdActivity;

/**
 * Provider for MAX insert and native units through InterstitialAdManager. It is gated on
 * AdManager.isBaseSdkInitialized, not the isAllInitialized flag the AdMob providers use.
 */
public class ApplovinProvider extends AdProvider {

    @Override
    public BaseAdManager obtainAd(String id, AdFormat adFormat, String adName) {
        // On reuse, adName is overwritten while the format stays as created. For example,
        // "ad_insert_home" followed by "ad_insert_virus" leaves one INSERT manager named
        // "ad_insert_virus".
        BaseAdManager adManager = ads.get(id);
        if (adManager == null) {
            adManager = new InterstitialAdManager(adFormat, adName, id);
            ads.put(id, adManager);
        } else {
            adManager.adName = adName;
        }
        return adManager;
    }

    @Override
    public void showInsert(Context context, String adName, String id, AdLoadListener listener) {
        // The listener must implement InsertCallback on every failure path of this method.
        if (!AdManager.isBaseSdkInitialized.get()) {
            Logger.wtfWithTag("ADManager", "Applovin sdk initialize not finish");
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        // Rejects non-Activity contexts, such as an application context, before the cast below.
        if (!(context instanceof Activity)) {
            Logger.infoWithTag("ADManager", adName + " APPLOVIN Insert context must be Activity", id);
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        Activity activity = (Activity) context;
        // A finishing or destroyed activity fails here rather than reaching the manager. The
        // instanceof check above makes this cast valid.
        if (activity.isFinishing() || activity.isDestroyed()) {
            Logger.wtfWithTag("AdMgr", "Max preload Insert ad activity is destroyed");
            ((InsertCallback) listener).onAdFailed();
            return;
        }
        // The base flow resolves the id, fails on empty, then calls loadAd on the INSERT manager.
        super.showInsert(context, adName, id, listener);
    }

    @Override
    public void showNative(Context context, String adName, String id, AdLoadListener listener) {
        // Native needs no Activity, and the listener must implement FailCallback.
        if (!AdManager.isBaseSdkInitialized.get()) {
            Logger.wtfWithTag("ADManager", "Applovin sdk initialize not finish");
            ((FailCallback)listener).onAdFailed();
            return;
        }
        // The base flow ends in showAd on a NATIVE manager for the resolved id.
        super.showNative(context, adName, id, listener);
    }

    @Override
    public void displayInsert(Context context, String adName, String id, String from) {
        // No SDK gate, Activity check or readiness check runs on this path; only an empty id stops
        // it.
        String adId = getAdId(adName, id);
        if (TextUtils.isEmpty(adId)) {
            Logger.infoWithTag("ADManager", adName + " APPLOVIN Insert adID is Empty", id);
            return;
        }
        // Unlike the base displayInsert, no manager is consulted before the launch.
        InsertAdActivity.start(adName, adId, "1010", from);
    }

    /**
     * Each group maps all of its names to one id string, so the names here resolve to four
     * managers at most. A name must match these keys exactly to resolve without an explicit id.
     */
    public ApplovinProvider() {
        //all insert
        adIds.put("ad_insert_home", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_junk_clean", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_booster", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_cooler", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_battery", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_notification_clean", "YOUR_MAX_INSERT_AD_UNIT_ID");

        adIds.put("ad_insert_big_clean", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_video_clean", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_duplicate_file", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_wifi_security", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_whatsapp", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_virus", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_residual", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_install", "YOUR_MAX_INSERT_AD_UNIT_ID");

        // Scan-result names share the insert id, and so the same manager, as the slots above.
        adIds.put("ad_insert_virus_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_wifi_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_duplicate_file_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_big_files_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_video_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");
        adIds.put("ad_insert_whatsapp_scan_result", "YOUR_MAX_INSERT_AD_UNIT_ID");

        // native
        adIds.put("ad_native_junk_clean", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_boost", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_cooler", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_battery", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_notification_clean", "YOUR_MAX_NATIVE_AD_UNIT_ID");

        adIds.put("ad_native_big_clean", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_video_clean", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_duplicate_file", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_wifi_security", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_whatsapp", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_virus", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_residual", "YOUR_MAX_NATIVE_AD_UNIT_ID");
        adIds.put("ad_native_install", "YOUR_MAX_NATIVE_AD_UNIT_ID");

        // The exit popup resolves to the plain native id.
        adIds.put("ad_native_exit_popup", "YOUR_MAX_NATIVE_AD_UNIT_ID");

        //big native
        adIds.put("ad_bignative_junk_clean", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        // Big-native names use their own id, separate from the plain native group.
        adIds.put("ad_bignative_boost", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_cooler", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_battery", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_notificationclean", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");

        adIds.put("ad_bignative_bigfile", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_videoclean", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_duplicate_file", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_wifi_security", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_whatsapp", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_virus", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_residual", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");
        adIds.put("ad_bignative_install", "YOUR_MAX_BIG_NATIVE_AD_UNIT_ID");

        //small native
        adIds.put("ad_smallnative_junk_clean", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        // Small-native keys include ad_smallnative_duplicatefile, spelled differently from
        // ad_bignative_duplicate_file.
        adIds.put("ad_smallnative_boost", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_cooler", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_battery", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_notificationclean", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");

        adIds.put("ad_smallnative_bigfile", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_videoclean", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_duplicatefile", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_wifi_security", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_whatsapp", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_virus", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_residual", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
        adIds.put("ad_smallnative_install", "YOUR_MAX_SMALL_NATIVE_AD_UNIT_ID");
    }
}
