/*
 * Routes slot names through AdxAdManager instances cached by unit id and replaces the display step
 * with a launch of InsertAdActivity. Only obtainAd and displayInsert are overridden, so isReady,
 * showInsert, showNative and loadInsert follow the base flow with no SDK-initialization gate.
 * displayInsert never consults a manager. It resolves the id and logs and returns when the id is
 * empty. Otherwise it passes the name, id, a fixed code and the origin to the activity. The
 * constructor registers the same slot names as AdmobProvider.
 */
package ad.provider;

import android.content.Context;
import android.text.TextUtils;

import ads.nativead.AdxAdManager;
import ads.nativead.BaseAdManager;
import ad.type.AdFormat;
import app.util.log.Logger;

import com.belreria.ad.ui.InsertAdActivity;

public class AdxProvider extends AdProvider{

    @Override
    public BaseAdManager obtainAd(String id, AdFormat adFormat, String adName) {
        // On reuse, the manager's adName is overwritten with the latest caller's name, while the
        // format stays as created.
        BaseAdManager adManager = ads.get(id);
        if (adManager == null) {
            adManager = new AdxAdManager(adFormat, adName, id);
            ads.put(id, adManager);
        } else {
            adManager.adName = adName;
        }
        return adManager;
    }

    @Override
    public void displayInsert(Context context, String adName, String id, String from) {
        // There is no listener in this signature, so an unresolvable id is reported only through
        // the log below.
        String adId = getAdId(adName, id);
        if (TextUtils.isEmpty(adId)) {
            Logger.infoWithTag("ADManager", adName + " ADX Insert adID is Empty", id);
            return;
        }
        // Unlike the base displayInsert, no readiness check or manager lookup runs before the
        // launch.
        InsertAdActivity.start(adName, adId, "1011", from);
    }

    /**
     * Keys must match the names callers pass exactly. A name missing here looks up as null and
     * resolves only when an explicit id is given.
     */
    public AdxProvider() {
        //all insert
        adIds.put("ad_insert_home", "");
        adIds.put("ad_insert_junk_clean", "");
        adIds.put("ad_insert_booster", "");
        adIds.put("ad_insert_cooler", "");
        adIds.put("ad_insert_battery", "");
        adIds.put("ad_insert_notification_clean", "");

        adIds.put("ad_insert_big_clean", "");
        adIds.put("ad_insert_video_clean", "");
        adIds.put("ad_insert_duplicate_file", "");
        adIds.put("ad_insert_wifi_security", "");
        adIds.put("ad_insert_whatsapp", "");
        adIds.put("ad_insert_virus", "");
        adIds.put("ad_insert_residual", "");
        adIds.put("ad_insert_install", "");

        adIds.put("ad_insert_virus_scan_result", "");
        adIds.put("ad_insert_wifi_scan_result", "");
        adIds.put("ad_insert_duplicate_file_scan_result", "");
        adIds.put("ad_insert_big_files_scan_result", "");
        adIds.put("ad_insert_video_scan_result", "");
        adIds.put("ad_insert_whatsapp_scan_result", "");

        // native
        adIds.put("ad_native_junk_clean", "");
        adIds.put("ad_native_boost", "");
        adIds.put("ad_native_cooler", "");
        adIds.put("ad_native_battery", "");
        adIds.put("ad_native_notification_clean", "");

        adIds.put("ad_native_big_clean", "");
        adIds.put("ad_native_video_clean", "");
        adIds.put("ad_native_duplicate_file", "");
        adIds.put("ad_native_wifi_security", "");
        adIds.put("ad_native_whatsapp", "");
        adIds.put("ad_native_virus", "");
        adIds.put("ad_native_residual", "");
        adIds.put("ad_native_install", "");

        adIds.put("ad_native_exit_popup", "");

        //big native
        adIds.put("ad_bignative_junk_clean", "");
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


        // The small-native keys repeat the AdmobProvider spellings, e.g.
        // ad_smallnative_duplicatefile, unlike ad_bignative_duplicate_file above.
        adIds.put("ad_smallnative_junk_clean", "");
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
