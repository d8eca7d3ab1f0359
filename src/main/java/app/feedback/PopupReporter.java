/*
 * Turns popup events on a scan result activity into StatisticsTracker calls, and adds an app-open
 * event and a helper that normalizes source strings. Feature codes are mapped to names through
 * CleanTypeNames.typeNames. The app-open event is recorded only while ForegroundCounter reports no
 * started activity.
 */
package app.feedback;

import android.text.TextUtils;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.ui.listener.ScanResultBaseActivity;
import app.util4.ForegroundCounter;

import java.util.ArrayList;

/**
 * Popup statistics. Each event sends the feature's name, the action, the activity's source and the
 * name of the feature whose result page opened it, in that order.
 */
public class PopupReporter {
    /**
     * A fixed set of four feature codes, filled once in the static block.
     */
    public final static ArrayList<Integer> popupTypes = new ArrayList<>(4);

    static {
        popupTypes.add(Integer.valueOf(7));
        popupTypes.add(Integer.valueOf(8));
        popupTypes.add(Integer.valueOf(9));
        popupTypes.add(Integer.valueOf(10));
    }

    /**
     * Returns whatever CleanTypeNames.typeNames holds for the code; the report methods pass this
     * name through unchanged as their first and last fields.
     */
    public static String getPopupName(int type) {
        return CleanTypeNames.typeNames.get(type);
    }

    /**
     * Both recommend-card sources collapse to one value, e.g. "intent_from_exit_recommend" →
     * "from_recommend_card"; any other source, null included, is returned as is, because
     * TextUtils.equals accepts null.
     */
    public static String normalizeSource(String source) {
        return !TextUtils.equals(source, "intent_from_enter_recommend") && !TextUtils.equals(source, "intent_from_exit_recommend")?source:"from_recommend_card";
    }

    /**
     * The app_open event is sent with the given source only when
     * ForegroundCounter.hasStartedActivity() returns false.
     */
    public static void reportAppOpen(String source) {
        if(!ForegroundCounter.hasStartedActivity()) {
            StatisticsTracker.getInstance().recordEventWithExtra("app_env", "app_open", source);
        }

    }

    /**
     * Back-confirm popup events: show, continue and exit each send their own action string.
     */
    public static void reportBackConfirmContinue(ScanResultBaseActivity activity) {
        // The feature decides the category and resultFuncCode decides the last field. The other
        // report methods follow the same pattern and differ only in the action string.
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "back_confirm_popup_continue", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportBackConfirmExit(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "back_confirm_popup_exit", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportBackConfirmShow(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "back_confirm_popup_show", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    /**
     * Clean popup events: show, click and close each send their own action string.
     */
    public static void reportCleanClick(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "clean_popup_click", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportCleanClose(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "clean_popup_close", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportCleanShow(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "clean_popup_show", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    /**
     * File-open popup events: show, open and close each send their own action string.
     */
    public static void reportFileOpenClose(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "file_open_popup_close", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportFileOpenOpen(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "file_open_popup_open", activity.fromSource, getPopupName(activity.resultFuncCode));
    }

    public static void reportFileOpenShow(ScanResultBaseActivity activity) {
        StatisticsTracker.getInstance().sendStatistics(getPopupName(activity.getFuncCode()), "file_open_popup_show", activity.fromSource, getPopupName(activity.resultFuncCode));
    }
}
