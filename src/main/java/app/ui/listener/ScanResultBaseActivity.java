/*
 * Base for feature screens that run a scan and then show its result. onInit reports push clicks
 * and entry statistics, builds the view model, then passes control to the permission gate. Once
 * permission is granted it creates the worker and preloads the feature's ads. resultState records
 * where the screen is (scanning, result shown, dismissed, skipped, cleaned), and the logging
 * methods use it to pick which events to send. showCleanResult ends the flow by opening the shared
 * result page and finishing, and back navigation always returns to the main screen.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ad.manager.AdManager;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.statistics.StatisticsTracker;
import app.cleaner.model.CleanResult;
import app.cleaner.model.CleanTypeNames;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.push.PushConfig;
import app.push.PushManager;
import push.PushStatistics;
import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.cleaner.main.MainActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 扫描进度 -> 扫描结果
 */
public abstract class ScanResultBaseActivity<BINDING extends ViewDataBinding, WORKER extends BaseController,
        MODEL extends ScanProgressViewModel> extends PermissionBaseActivity<BINDING> {

    /**
     * 当前功能的广告位ID：插屏、原生、小原生、大原生、扫描结果插屏(adIds[4])
     */
    public String[] adIds = null;

    /**
     * 当前扫描结果页对应的业务处理模块。
     */
    public WORKER worker;

    /**
     * View model built in onInit before the permission check, so it already exists when
     * createWorker runs.
     */
    public MODEL model;

    /**
     * 0 表示打开扫描界面
     * 1 表示正在扫描中
     * 2 表示处于扫描结束界面
     * 3 表示扫描界面消失
     * 4 表示扫描界面跳过
     * 5:清理完成
     */
    public int resultState;

    /**
     * True between onResume and onPause, telling whether the screen is in the foreground.
     */
    public boolean isResumed;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // A KEY_PUSH_ID extra other than -1 means a push opened the screen. The click is
            // reported, a cancel broadcast carrying the push id is sent and the current push model
            // is cleared.
            int pushId = intent.getIntExtra("KEY_PUSH_ID", -1);
            if (pushId != -1) {
                String pushFrom = intent.getStringExtra("KEY_PUSH_FROM");
                PushStatistics.reportEvent("_click", pushFrom, pushId);
                String triggerScene = PushManager.triggerScene;
                Intent cancelIntent = new Intent("com.easycleaner.cleaner.ACTION_CANCEL_SHRINK");
                cancelIntent.putExtra("key_model_id", pushId);
                AppUtils.appContext.sendBroadcast(cancelIntent);
                PushManager.currentModel = null;
            }
        }
        // Read here as well as in the parent's onInit because the entry_click event below runs
        // before super.onInit.
        resultFuncCode = getIntent().getIntExtra("key_result_page_func_code", 0);

        //初始化model
        model = createModel();
        // The notification-clean animation screen does not send entry_click.
        if (!isNotificationCleanAnim()) {
            String source = this.fromSource;
            // getFuncCode() is called directly because the funcCode field is only assigned inside
            // super.onInit.
            int funcCode = getFuncCode();
            int resultFuncCode = this.resultFuncCode;
            ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
            String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
            StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(funcCode), "entry_click",
                    source, resultFuncName);
        }
        // May call onPermissionsGranted at once when no permission is missing, creating the worker
        // and preloading ads before the push check below.
        super.onInit(savedInstanceState);
        // A fromSource containing any of the three push markers counts as an app open from push;
        // the label is the feature name, or uninstall for code 13.
        if (!TextUtils.isEmpty(fromSource) &&
                (fromSource.contains("from_activity_push") || fromSource.contains("from_popup_push") ||
                        fromSource.contains("from_system_push"))) {
            String description;
            if (funcCode == 13) {
                description = "uninstall";
            } else {
                description = CleanTypeNames.typeNames.get(Integer.valueOf(funcCode));
            }
            StatisticsTracker.getInstance()
                    .sendStatistics("app_env", "app_open", "from_push", description);
        }
    }

    public void logScanShow() {
        // State 0 marks the scan screen as opened, which isScanning treats as scanning.
        resultState = 0;

        String source = this.fromSource;
        int funcCode = getFuncCode();
        int resultFuncCode = this.resultFuncCode;
        ArrayList<Integer> popupTypes = PopupReporter.popupTypes;

        String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
        StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(funcCode), "scan_show",
                source, resultFuncName);
    }

    public void logScanResultShow(boolean isScanning, String description) {
        resultState = 2;

        String source = this.fromSource;
        int funcCode = getFuncCode();
        int resultFuncCode = this.resultFuncCode;

        // scan_result_show is sent only for features listed in PopupReporter.popupTypes, although
        // state 2 is set for every feature.
        if (PopupReporter.popupTypes.contains(funcCode)) {
            String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
            StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(funcCode), "scan_result_show",
                    source, resultFuncName);
        }
    }

    public void logBackEvent() {
        // The two checks are independent: states 0 and 1 log scan_back, state 2 logs
        // scan_result_back (again only for popup-type features), and states 3 to 5 log nothing.
        if (isScanning()) {
            //清理扫描中点击返回键数据
            String source = this.fromSource;
            int funcCode = getFuncCode();
            int resultFuncCode = this.resultFuncCode;
            ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
            String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
            StatisticsTracker.getInstance()
                    .sendStatistics(CleanTypeNames.typeNames.get(funcCode), "scan_back", source, resultFuncName);
        }

        if (resultState == 2) {
            //清理结果界面点击返回键数据
            String source = this.fromSource;
            int funcCode = getFuncCode();
            int resultFuncCode = this.resultFuncCode;
            if (PopupReporter.popupTypes.contains(funcCode)) {
                String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
                StatisticsTracker.getInstance()
                        .sendStatistics(CleanTypeNames.typeNames.get(funcCode), "scan_result_back", source,
                                resultFuncName);
            }
        }
    }

    /**
     * 当前扫描或者扫描结束展示页状态
     */
    public boolean isScanning() {
        return resultState == 0 || resultState == 1;
    }

    /**
     * Looked up from the funcCode field, so it is meaningful only after onInit.
     */
    public String getFuncName() {
        return CleanTypeNames.typeNames.get(funcCode);
    }

    @Override
    public void onPermissionsGranted() {
        // Closes any permission dialog still on screen before the feature starts.
        if (permissionDialog != null && permissionDialog.isVisible()) {
            permissionDialog.dismiss();
        }

        //创建worker
        worker = createWorker();

        // Keeps the placement ids so getScanResultAdId and onResume can use the fifth entry.
        adIds = preloadAds(this, funcCode);
    }

    /**
     * Picks the feature's ad placements and preloads its insert and native ads; a push for the
     * feature preloads the same ones (AppHelper.preloadAds).
     */
    public static String[] preloadAds(Context context, int funcCode) {
        String[] adIds;
        Map<Integer, String> nameMap = CleanTypeNames.typeNames;
        // Each case builds five placement ids in the order insert, native, small native, big
        // native, scan-result insert. For example, code 7 yields the duplicate-file set, and any
        // code not listed, such as 1, gets the junk-clean set. Codes 5, 13, 12, 2, 3, 4 and the
        // default hold null in the last slot.
        switch (funcCode) {
            case 8: {
                adIds = new String[]{
                        "ad_insert_big_clean",
                        "ad_native_big_clean",
                        "ad_smallnative_bigfile",
                        "ad_bignative_bigfile",
                        "ad_insert_big_files_scan_result"
                };
                break;
            }
            case 7: {
                adIds = new String[]{
                        "ad_insert_duplicate_file",
                        "ad_native_duplicate_file",
                        "ad_smallnative_duplicatefile",
                        "ad_bignative_duplicate_file",
                        "ad_insert_duplicate_file_scan_result"
                };
                break;
            }
            case 9: {
                adIds = new String[]{
                        "ad_insert_video_clean",
                        "ad_native_video_clean",
                        "ad_smallnative_videoclean",
                        "ad_bignative_videoclean",
                        "ad_insert_video_scan_result"
                };
                break;
            }
            case 5: {
                adIds = new String[]{
                        "ad_insert_notification_clean",
                        "ad_native_notification_clean",
                        "ad_smallnative_notificationclean",
                        "ad_bignative_notificationclean",
                        null
                };
                break;
            }
            case 13: {
                adIds = new String[]{
                        "ad_insert_install",
                        "ad_native_install",
                        "ad_smallnative_install",
                        "ad_bignative_install",
                        null
                };
                break;
            }
            case 11: {
                adIds = new String[]{
                        "ad_insert_virus",
                        "ad_native_virus",
                        "ad_smallnative_virus",
                        "ad_bignative_virus",
                        "ad_insert_virus_scan_result"
                };
                break;
            }
            case 10: {
                adIds = new String[]{
                        "ad_insert_whatsapp",
                        "ad_native_whatsapp",
                        "ad_smallnative_whatsapp",
                        "ad_bignative_whatsapp",
                        "ad_insert_whatsapp_scan_result"
                };
                break;
            }
            case 12: {
                adIds = new String[]{
                        "ad_insert_residual",
                        "ad_native_residual",
                        "ad_smallnative_residual",
                        "ad_bignative_residual",
                        null
                };
                break;
            }
            case 6: {
                adIds = new String[]{
                        "ad_insert_wifi_security",
                        "ad_native_wifi_security",
                        "ad_smallnative_wifi_security",
                        "ad_bignative_wifi_security",
                        "ad_insert_wifi_scan_result"
                };
                break;
            }
            case 2: {
                adIds = new String[]{
                        "ad_insert_booster",
                        "ad_native_boost",
                        "ad_smallnative_boost",
                        "ad_bignative_boost",
                        null
                };
                break;
            }
            case 3: {
                adIds = new String[]{
                        "ad_insert_cooler",
                        "ad_native_cooler",
                        "ad_smallnative_cooler",
                        "ad_bignative_cooler",
                        null
                };
                break;
            }
            case 4: {
                adIds = new String[]{
                        "ad_insert_battery",
                        "ad_native_battery",
                        "ad_smallnative_battery",
                        "ad_bignative_battery",
                        null
                };
                break;
            }
            default: {
                adIds = new String[]{
                        "ad_insert_junk_clean",
                        "ad_native_junk_clean",
                        "ad_smallnative_junk_clean",
                        "ad_bignative_junk_clean",
                        null
                };
                break;
            }
        }
        // 请求插屏广告
        AdManager.getInstance().preloadInsertAd(context,
                adIds != null && adIds.length >= 4 ? adIds[0] : "ad_insert_junk_clean");

        // 请求原生广告
        AdManager.getInstance().preloadNativeAd(context,
                adIds != null && adIds.length >= 4 ? adIds[1] : "ad_native_junk_clean");

        AdManager.getInstance().preloadNativeAd(context,
                adIds != null && adIds.length >= 4 ? adIds[2] : "ad_smallnative_junk_clean");

        AdManager.getInstance().preloadNativeAd(context,
                adIds != null && adIds.length >= 4 ? adIds[3] : "ad_bignative_junk_clean");
        // Only the first four ids are preloaded here; the fifth is requested in onResume.
        return adIds;
    }

    public String getScanResultAdId() {
        // Returns the fifth entry, which is null for features without a scan-result interstitial.
        if (adIds != null && adIds.length >= 4) {
            return adIds[4];
        }
        return null;
    }

    /**
     * 创建worker
     */
    public abstract WORKER createWorker();

    /**
     * Called in onInit before the permission check, while the worker is still null and the
     * funcCode field is not yet assigned.
     */
    public abstract MODEL createModel();

    public void showCleanResult(final boolean showCleanCompleteText, final long cleanSize) {
        //设置运行时间
        AppSettings.saveFunctionExcuseTime(funcCode);
        // State 5 marks the clean as finished, so logBackEvent sends nothing from this point on.
        resultState = 5;
        //清理完成跳到清理结果页
        FCResultActivity.start(this, CleanResult.create(funcCode, cleanSize), fromSource,
                resultFuncCode);
        // finish() only schedules the close, so the push bookkeeping below still runs.
        finish();

        PushConfig.recordExecuteTime(funcCode);
        // Only feature code 1 stores its freed size, in the push_global_config_file preferences.
        if (funcCode == 1) {
            PrefsHelper.putLong("key_last_clean_size", cleanSize, "push_global_config_file");
        }
    }

    /**
     * 设置扫描界面跳过状态
     */
    public void setStateSkip() {
        resultState = 4;
    }

    /**
     * 设置扫描界面消失状态
     */
    public void setStateDismiss() {
        resultState = 3;
    }

    @Override
    public void onBackPressed() {
        // After the default back handling the main screen is always opened. The two notification
        // sources are reported as from_back_page, so from_clean_notification_bar becomes
        // from_back_page; any other source is passed on unchanged.
        super.onBackPressed();

        String backFrom = TextUtils.equals(fromSource, "from_alive_notification") ||
                TextUtils.equals(fromSource, "from_clean_notification_bar") ? "from_back_page" : fromSource;
        startActivity(MainActivity.createIntent(this, backFrom));
    }

    /**
     * Used in onInit to leave out entry_click for that screen.
     */
    public boolean isNotificationCleanAnim() {
        return this instanceof FC5NotificationCleanAnimActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // worker is null when permission was never granted, and release is then skipped.
        if (worker != null) {
            worker.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // 加载扫描结果插屏广告
        if (!TextUtils.isEmpty(getScanResultAdId())) {
            AdManager.getInstance().preloadInsertAdChecked(this, getScanResultAdId());
        }
    }
}
