/*
 * Serves as the landing page for notification cleaning while the feature is off, and hands over to
 * FC5NotificationCleanActivity once AppSettings reports it on. Turning the feature on needs two
 * grants in order. First the app's own notifications are checked through
 * NotificationPermissionManager. Then notification-listener access is requested through
 * PermissionTransitionActivity under request code 1022. onClick and both result branches end with
 * the same steps: set the clear flag, start the clean screen, broadcast the switch change and
 * finish.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.log.Logger;
import app.util3.AppSettings;
import app.statistics.StatisticsTracker;
import app.util4.PermissionUtil;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.NotificationCleanAnimPresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.notification.NotificationPermissionManager;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.permission.PermissionTransitionActivity;
import com.belreria.cleaner.function.service.NotificationServiceListener;

//====================未开启通知清理的首页====================
public class FC5NotificationCleanAnimActivity extends ScanResultBaseActivity implements View.OnClickListener   {
    public static final int defaultFuncCode = 0;
    /**
     * The target is chosen by the current flag: enabled opens the clean list and disabled opens
     * this landing page. Both get the same extras, plus NEW_TASK when the context is not an
     * Activity.
     */
    public static void start(Context context, String from, int resultFuncCode) {
        Intent intent = null ;
        if (AppSettings.isNotificationClearEnabled()) {
            intent = new Intent(context, FC5NotificationCleanActivity.class);
        } else {
            intent = new Intent(context, FC5NotificationCleanAnimActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_result_page_func_code", resultFuncCode);
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fc5_notification_clean_anim;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean;
    }

    @Override
    public int getFuncCode() {
        return 5;
    }

    @Override
    public BaseController createWorker() {
        return new NotificationCleanAnimPresenter(this);
    }

    @Override
    public void onPermissionsGranted() {
        // The flag may have been set since this page was launched. In that case it forwards to the
        // clean screen and finishes, skipping the base grant handling and the landing statistic.
        // createIntent puts only the source in that intent.
        if (AppSettings.isNotificationClearEnabled()) {
            Intent intent = FC5NotificationCleanActivity.createIntent(this,fromSource);
            startActivity(intent);
            finish();
        } else {
            super.onPermissionsGranted();
            StatisticsTracker.getInstance().sendStatistics("notification_clean",
                    "landing_page_show",fromSource,PopupReporter.getPopupName(resultFuncCode));
        }
    }

    /**
     * Logs the prompt, then opens PermissionTransitionActivity with permission type 2. Request
     * code 1022 ties the reply to the matching case in onActivityResult.
     */
    public void requestPermission(){
        StatisticsTracker.getInstance().sendStatistics("notification_clean",
                "notification_permission_show",fromSource,PopupReporter.getPopupName(resultFuncCode));
        Intent intent = new Intent(this, PermissionTransitionActivity.class);
        intent.putExtra("key_permission_type", 2);
        startActivityForResult(intent, 1022);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Nothing happens here if app notifications are still off. If they are on but listener
            // access is missing, it requests that and returns, so this branch enables the feature
            // only once both are granted.
            case 1005 : {
                if (NotificationPermissionManager.getInstance().isNotificationEnabled()) {
                    if (!PermissionUtil.isNotificationListenerEnabled()) {
                        requestPermission();
                        return;
                    }
                    AppSettings.setNotificationClearEnabled(true);
                    FC5NotificationCleanActivity.start(this,fromSource,resultFuncCode);
                    //发送broadcast 通知 通知栏清理 开关是否打开
                    NotificationServiceListener.sendClearSwitchChangeBroadcast();
                    finish();
                }
            } break;
            case 1022 : {
                //Android 11 及以上 权限申请后回来的操作
                if (resultCode != RESULT_OK) {
                    Logger.infoWithTag("TAG-Permission", "Android 11 及以上 权限拒绝，啥也不做");
                    return;
                }else {
                    // On success the grant is reported, then the shared enable sequence runs. With
                    // the flag now set, this class's static start routes to the clean screen from
                    // then on.
                    StatisticsTracker.getInstance().sendStatistics("notification_clean",
                            "notification_permission_enable",fromSource,PopupReporter.getPopupName(resultFuncCode));
                    AppSettings.setNotificationClearEnabled(true);
                    FC5NotificationCleanActivity.start(this,fromSource,resultFuncCode);
                    //发送broadcast 通知 通知栏清理 开关是否打开
                    NotificationServiceListener.sendClearSwitchChangeBroadcast();
                    finish();
                }
            } break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is logged first. If app notifications are off, the system settings for this
        // app open and the tap ends. Next, missing listener access is requested. With both granted
        // and the feature still off, it is enabled and the clean screen opens. When the flag is
        // already on, the tap does nothing further.
        StatisticsTracker.getInstance().sendStatistics("notification_clean",
                "landing_page_button_click",fromSource,PopupReporter.getPopupName(resultFuncCode));
        if(!NotificationPermissionManager.getInstance().isNotificationEnabled()) {
            NotificationPermissionManager.getInstance().openAppNotificationSettings(this);
            return;
        }
        if(!PermissionUtil.isNotificationListenerEnabled()) {
            requestPermission();
        } else {
            if (!AppSettings.isNotificationClearEnabled()) {
                //允许通知栏清理
                AppSettings.setNotificationClearEnabled(true);
                //开期清理
                FC5NotificationCleanActivity.start(this,fromSource,resultFuncCode);

                //发送broadcast 通知 通知栏清理 开关是否打开
                NotificationServiceListener.sendClearSwitchChangeBroadcast();
                finish();
            }
        }
    }

    @Override
    public ScanProgressViewModel createModel() {
        return null;
    }
}
