/*
 * Typed getters and setters for app settings stored through PrefsHelper, one key per method. Keys
 * written with a null file name go to the default preferences file; the rest go to
 * __global_config__. The same key in the two files therefore holds separate values.
 */
package app.util3;

import androidx.core.app.NotificationManagerCompat;

import app.util4.PermissionUtil;

import java.util.concurrent.TimeUnit;

public class AppSettings {

    /**
     * 获取用户通知栏白名单
     */
    public static String getUserNotificationWhiteList() {
        // Kept in the default file rather than __global_config__, and read as an empty string when
        // never set.
        return PrefsHelper.getStringDefault("key_user_notification_whit_list", "");
    }

    /**
     * 设置用户通知栏白名单
     */
    public static void setUserNotificationWhiteList(String whiteList) {
        PrefsHelper.putString("key_user_notification_whit_list", whiteList, null);
    }

    /**
     * 用户安装渠道：
     * organic:自然用户
     * facebook：facebook渠道
     */
    public static String getUserInstallAttribution() {
        // Reads the value that AppUtils.getInstallChannel saves in __global_config__. An empty
        // result is treated as a natural user by AppUtils.isNaturalUser.
        return PrefsHelper.getString("key_user_install_attribution", "", "__global_config__");
    }


    /**
     * 设置开启通知栏清理的状态
     *
     * @param isEnabled true开启清理，反之关闭
     */
    public static void setNotificationClearEnabled(boolean isEnabled) {
        PrefsHelper.putBoolean("key_fc5_notification_clear_enable", isEnabled, "__global_config__");
    }

    /**
     * NC功能状态
     *
     * @return true开启清理，反之关闭
     */
    public static boolean isNotificationClearEnabled() {
        //1.通知栏权限
        if (!NotificationManagerCompat.from(AppUtils.getAppContext()).areNotificationsEnabled()) {
            // The stored flag alone does not enable clearing. Without notification permission or
            // notification listener access this returns false, whatever
            // setNotificationClearEnabled saved.
            return false;
        }
        //2.读取通知权限
        if (!PermissionUtil.isNotificationListenerEnabled()) {
            return false;
        }
        //3.已开启清理
        return PrefsHelper.getBoolean("key_fc5_notification_clear_enable", false, "__global_config__");
    }

    /**
     * 功能入口间隔：毫秒
     */
    public static long getFunction1Interval() {
        // Defaults to two minutes, 120000 ms, when nothing is stored.
        return PrefsHelper.getLong("key_function_1_interval",
                TimeUnit.MINUTES.toMillis(2), "__global_config__");
    }

    /**
     * 功能主页间隔
     */
    public static long getFunction2Interval() {
        // Same two-minute default as getFunction1Interval, under its own key.
        return PrefsHelper.getLong("key_function_2_interval",
                TimeUnit.MINUTES.toMillis(2), "__global_config__");

    }

    /**
     * 功能免费间隔
     */
    public static long getFunctionExcuseTime(int functionType) {
        // The key is the prefix with the function type appended, so type 3 reads
        // key_function_excuse_time3. A result of 0 means saveFunctionExcuseTime was never called
        // for that type.
        return PrefsHelper.getLong("key_function_excuse_time" + functionType,
                0L, "__global_config__");
    }

    /**
     * 记录功能首次免费时间
     */
    public static void saveFunctionExcuseTime(int functionType) {
        // Overwrites with the current time on every call, so keeping the first time depends on
        // checking getFunctionExcuseTime for 0 beforehand.
        PrefsHelper.putLong("key_function_excuse_time" + functionType,
                System.currentTimeMillis(), "__global_config__");
    }

    /**
     * 新版本首次安装时间，不存在返回0
     */
    public static long getNewUserInstallTime() {
        return PrefsHelper.getLong("key_new_user_install_time", 0L, "__global_config__");

    }

    /**
     * 通知栏权限弹窗显示次数
     */
    public static void setNotificationPermissionDialogShowCount(int value) {
        // Stored in the default file, unlike most settings here.
        PrefsHelper.putInt("key_notification_permission_dialog_show_count", value, null);
    }

    public static boolean isSameNativeAdStyle() {
        return PrefsHelper.getBooleanDefault("key_same_native_ad_style", false);
    }
    /**
     * 是否主页浮窗
     */
    public static boolean isToolBarOpen() {
        // Defaults to true, so the floating window counts as open until false is stored.
        return PrefsHelper.getBoolean("key_is_tool_bar_open", true, "__global_config__");
    }
}
