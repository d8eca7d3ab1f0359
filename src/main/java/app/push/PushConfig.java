/*
 * Static store of push state in the push_global_config_file preferences: feature run times, last
 * push times, the big-cycle position, special scene ids and the last installed and uninstalled
 * app. Features, PushManager and PushTriggerReceiver write these values, and all times are
 * System.currentTimeMillis values. getPushModel turns a push id into the PushRule that PushManager
 * checks and shows.
 */
package app.push;

import app.cleaner.model.CleanTypeNames;
import app.helper.AppHelper;
import app.push.rule.PushRule;
import app.util3.PrefsHelper;
import java.util.HashMap;

/**
 * Push 配置：记录各功能最近一次执行的时间（push_global_config_file）。
 */
public class PushConfig {

    /**
     * Every key of this class lives in this one file; PushManager reads its layout and screen-off
     * flags from the same file by its literal name.
     */
    private static final String FILE = "push_global_config_file";

    /**
     * 远程下发的 push 配置项（名 -> 值），PushRule.canPush 读取
     */
    public static HashMap<String, Integer> configMap = new HashMap<>();

    /**
     * 远程下发的 push id 表（名 -> push id），push.PushManager 读取
     */
    public static HashMap<String, Integer> pushIdMap = new HashMap<>();

    /**
     * 写入 key_last_<功能名>_execute_time，功能 13 记为 install。
     */
    public static void recordExecuteTime(int funcCode) {
        // Code 13 is named install without the lookup; other codes take their name from
        // CleanTypeNames.typeNames. Example: 13 writes key_last_install_execute_time.
        String name = funcCode == 13 ? "install" : CleanTypeNames.typeNames.get(funcCode);
        // A code with no name writes nothing, so that run is never recorded.
        if (name == null) {
            return;
        }
        PrefsHelper.putLong("key_last_" + name + "_execute_time", System.currentTimeMillis(), FILE);
    }

    private static long getExecuteTime(String name) {
        // A result of 0 means never recorded. The getters below only find a value when typeNames
        // yields exactly the fixed name they pass, such as junk_clean.
        return PrefsHelper.getLong("key_last_" + name + "_execute_time", 0L, FILE);
    }

    public static long getLastCleanExecuteTime() {
        return getExecuteTime("junk_clean");
    }

    public static long getLastBoostExecuteTime() {
        return getExecuteTime("phone_boost");
    }

    public static long getLastCoolDownExecuteTime() {
        return getExecuteTime("device_cooler");
    }

    public static long getLastPowerSaveExecuteTime() {
        return getExecuteTime("power_save");
    }

    public static long getLastDuplicateFileExecuteTime() {
        return getExecuteTime("duplicate_file");
    }

    public static long getLastBigFileExecuteTime() {
        return getExecuteTime("big_file");
    }

    public static long getLastVideoExecuteTime() {
        return getExecuteTime("video_clean");
    }

    /**
     * 最近一次 push 的时间（总的和按 push id 分的），PushManager / PushRule 按这两个 key 读取。
     */
    public static void recordLastPushTime() {
        PrefsHelper.putLong("key_last_push_time", System.currentTimeMillis(), FILE);
    }

    public static void recordLastPushTimeById(int pushId) {
        // One key per push id: for example, id 22004 writes key_last_push_time_by_id_22004.
        PrefsHelper.putLong("key_last_push_time_by_id_" + pushId, System.currentTimeMillis(), FILE);
    }

    public static void setLastBigCyclePushIndex(int index) {
        // Stored as given, with no range check.
        PrefsHelper.putInt("key_last_big_cycle_push_index", index, FILE);
    }

    /**
     * 特殊场景（残留、安装、wifi、充电等）开放的 push id，逗号分隔存储；未设置时为 null。
     */
    public static int[] getSpecialSceneIds() {
        return parseIntArray(PrefsHelper.getString("key_special_scene_ids", "", FILE));
    }

    /**
     * 解析逗号分隔的 id 列表；空串或含非数字项时返回 null。
     */
    public static int[] parseIntArray(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // split drops trailing empty items, so 3,5, gives [3, 5]; a leading or double comma leaves
        // an empty item whose parse fails. Example: " 3, 5 " gives [3, 5], and 3,x gives null.
        String[] parts = value.split(",");
        int[] result = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            // One bad item discards the whole list rather than returning the part already parsed.
            return null;
        }
        return result;
    }

    /**
     * 最近一次卸载 / 安装的应用名和包名，由应用增删的广播（PushTriggerReceiver）写入。
     */
    public static String getUninstallAppName() {
        return PrefsHelper.getString("key_uninstall_app_name", "", FILE);
    }

    public static String getInstallAppName() {
        return PrefsHelper.getString("key_install_app_name", "", FILE);
    }

    public static String getInstallPackageName() {
        return PrefsHelper.getString("key_install_package_name", "", FILE);
    }

    public static String getUninstallPackageName() {
        // Empty when no uninstall was recorded; the open listener passes this value to the
        // residual screen as is.
        return PrefsHelper.getString("key_uninstall_package_name", "", FILE);
    }

    public static void setUninstallApp(String packageName, String appName) {
        // Both values are overwritten on every uninstall, so only the latest app is kept.
        PrefsHelper.putString("key_uninstall_package_name", packageName, FILE);
        PrefsHelper.putString("key_uninstall_app_name", appName, FILE);
    }

    public static void setInstallApp(String packageName, String appName) {
        PrefsHelper.putString("key_install_package_name", packageName, FILE);
        PrefsHelper.putString("key_install_app_name", appName, FILE);
    }

    /**
     * The rule a pop-up shows for a push id: the built-in one with the feature's texts, or a bare
     * rule of that type for pushes without a feature card.
     */
    public static PushRule getPushModel(int pushId) {
        // When buildPushMessage yields null, a bare rule with the push id as its type is used
        // instead, so this method never returns null.
        PushRule rule = AppHelper.buildPushMessage(pushId);
        if (rule == null) {
            rule = new PushRule();
            rule.setPushType(pushId);
        }
        return rule;
    }
}
