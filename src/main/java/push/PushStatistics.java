/*
 * Builds analytics event names for pushes and sends them. Each push id maps to a fixed name
 * prefix, and an action suffix is appended to it. The result is logged and passed to
 * StatisticsTracker under the push category with one extra field. Small helpers turn positions and
 * style numbers into labels for that field.
 */
package push;

import app.push.rule.PushRule;
import app.util.log.Logger;
import app.statistics.StatisticsTracker;

import java.util.HashMap;
import java.util.Map;

public class PushStatistics {
    public static Map<Integer, String> pushNames = new HashMap<>();

    static {
        pushNames.put(11001, "junk_clean_push");
        pushNames.put(11002, "boost_push");
        pushNames.put(11005, "cool_push");
        pushNames.put(11004, "battery_push");
        pushNames.put(11006, "bigfile_push");
        pushNames.put(11007, "duplicate_file_push");
        pushNames.put(22001, "wifi_push");
        pushNames.put(22002, "residual_push");
        pushNames.put(22003, "uninstall_package_push");
        pushNames.put(22004, "charge");
        pushNames.put(11003, "virus_push");
        pushNames.put(11008, "video_clean_push");
        pushNames.put(22005, "low_battery_push");
        pushNames.put(22006, "low_boost_push");
        pushNames.put(22007, "low_junk_push");
    }

    /**
     * Puts the name first and the action after it, with no separator; for example,
     * buildAction("_click", 11002) gives "boost_push_click". An id missing from pushNames yields
     * the prefix "null", since StringBuilder appends a null String as that text.
     */
    public static String buildAction(String actionName, int pushId) {
        StringBuilder sb = new StringBuilder();
        return sb.append(pushNames.get(pushId)).append(actionName).toString();
    }

    /**
     * Turns a zero-based position into a one-based label: 0 gives "doc1", and -1 gives "default".
     */
    public static String docName(int pos) {
        return pos == -1 ? "default" : new StringBuilder("doc").append(pos + 1).toString();
    }

    /**
     * Comparing the Integer with -1 unboxes it, so a null styleType throws NullPointerException; a
     * value of 2 gives "icon2".
     */
    public static String iconName(Integer styleType) {
        return styleType == -1 ? "default" : "icon" + styleType;
    }

    public static String uiName(Integer styleType) {
        return styleType == -1 ? "default" : "ui" + styleType;
    }

    public static void reportEvent(String actionName, String ex1, int pushId) {
        String actionField = buildAction(actionName, pushId);
        Logger.infoWithTag("TAG_StatisticsHelper", "action：" + actionField + " ex1：" + ex1);
        StatisticsTracker.getInstance().logEvent("push", actionField, ex1);
    }

    /**
     * Same as reportEvent, except that it takes the id from the rule's push type, so pushRule must
     * be non-null.
     */
    public static void reportMessageEvent(String actionName, String ex1, PushRule pushRule) {
        String actionField = buildAction(actionName, pushRule.getPushType());
        Logger.infoWithTag("TAG_StatisticsHelper", "action：" + actionField + " ex1：" + ex1);
        StatisticsTracker.getInstance().logEvent("push", actionField, ex1);
    }
}
