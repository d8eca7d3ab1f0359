/*
 * Decides when to ask the user to turn on this app's notifications, shows the request dialog and
 * opens system settings. shouldShowPermissionDialog returns false whenever notifications are
 * already enabled, and otherwise spaces prompts out with a counter kept in preferences.
 * showPermissionDialog builds the dialog once and records show, allow and close events tagged with
 * the caller's source. Its allow button calls openAppNotificationSettings. The singleton keeps the
 * last host activity and source in fields that the click listeners read at click time.
 */
package app.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import app.statistics.StatisticsTracker;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.PermissionDialog;

import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PrefsHelper;

public class NotificationPermissionManager {
    public static NotificationPermissionManager instance;
    public PermissionDialog permissionDialog;
    public AppCompatActivity activity;
    public String source;

    public boolean shouldShowPermissionDialog() {
        if (isNotificationEnabled()) {
            Logger.infoWithTag("TAG_NotificationPermissionMgr", "拥有通知权限，不展示");
            return false;
        }
        //间隔展示
        int count = PrefsHelper.getIntDefault("key_notification_permission_dialog_show_count",
                PrefsHelper.getIntDefault("key_notification_permission_dialog_interval", 5));


        int notPermissionShowIntervalTimes = PrefsHelper.getIntDefault("key_notification_permission_dialog_interval", 5);
        // The count defaults to the interval itself, so with nothing stored the dialog shows at
        // once. Below the interval the count is incremented and false is returned; at or above it
        // the count resets to 0 and true is returned. Example with the default interval 5: a count
        // of 3 becomes 4 and no dialog shows, while a count of 5 shows it and resets.
        if(count < notPermissionShowIntervalTimes){

            Logger.infoWithTag("TAG_NotificationPermissionMgr",
                    "未展示次数："+ count +" 间隔次数：" + notPermissionShowIntervalTimes +" 不展示");
            AppSettings.setNotificationPermissionDialogShowCount(count + 1);
            return false;
        }
        Logger.infoWithTag("TAG_NotificationPermissionMgr", "展示通知权限Dialog,重置次数");
        AppSettings.setNotificationPermissionDialogShowCount(0);
        return true;
    }

    public void openAppNotificationSettings(Activity context) { //开启应用通知授权界面
        try {
            Intent intent = new Intent();
            // Android 8.0 and newer take the package through the
            // android.provider.extra.APP_PACKAGE extra; older versions read app_package and
            // app_uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            } else {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            // Started for result code 1005, the same code the fallback below uses.
            context.startActivityForResult(intent, 1005);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            // Any failure to open the notification screen falls back to this app's details page in
            // system settings.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivityForResult(intent, 1005);  //请求通知栏权限情况结果码
        }
    }

    public void showPermissionDialog(AppCompatActivity hostActivity, String source) {
        this.activity = hostActivity;
        this.source = source;

        // Built only once and reused on later calls. Its texts therefore stay as first set,
        // including negativeText, which comes from the first caller's source.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog();
            // 设置在手机点击返回键前不响应取消窗口
            permissionDialog.setCancelable(false);
            permissionDialog.messageText = AppUtils.appContext.getString(R.string.notification_permission);
            permissionDialog.positiveText = AppUtils.appContext.getString(R.string.notification_permission_des);
            permissionDialog.titleText = AppUtils.appContext.getString(R.string.notification_permission_tip_btn);
            permissionDialog.negativeText = this.source;

            permissionDialog.confirmClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity field, not hostActivity, so it acts on whichever activity
                    // last called showPermissionDialog.
                    openAppNotificationSettings(activity);
                    permissionDialog.dismiss();
                    StatisticsTracker.getInstance().recordEventWithExtra("not_permission_dialog", "dialog_allow", NotificationPermissionManager.this.source);
                }
            };

            permissionDialog.cancelClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionDialog.dismiss();
                    StatisticsTracker.getInstance().recordEventWithExtra("not_permission_dialog", "dialog_close", NotificationPermissionManager.this.source);
                }
            };
        }

        // Skips showing when the dialog is already added or visible, or the host is finishing. The
        // show event is recorded only when the dialog is actually shown.
        if (!permissionDialog.isAdded() && !permissionDialog.isVisible() && !hostActivity.isFinishing()) {
            StatisticsTracker.getInstance().recordEventWithExtra("not_permission_dialog", "dialog_show", this.source);
            permissionDialog.showNow(hostActivity.getSupportFragmentManager(), "PermissionDialog");
        }
    }

    public static NotificationPermissionManager getInstance() {
        if (instance == null) {
            synchronized (NotificationPermissionManager.class) {
                if (instance == null) {
                    instance = new NotificationPermissionManager();
                }
            }
        }
        return instance;
    }

    //判断应用通知权限是否打开
    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(AppUtils.getAppContext()).areNotificationsEnabled();
    }
}
