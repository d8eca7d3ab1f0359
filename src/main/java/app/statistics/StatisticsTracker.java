/*
 * Sends analytics events to Firebase Analytics and, on most paths, also passes them to
 * StatisticsManager to be recorded or uploaded. Callers use the shared instance from getInstance.
 * recordEvent, recordEventWithExtra and sendStatistics each mark an event important when
 * isImportantEvent matches, may record it with StatisticsManager, and then log a Firebase event
 * named by the type. That event's bundle carries the action, the extras and the device fields from
 * putDeviceInfo. AppUtils.appContext must be set before the first getInstance call, because the
 * constructor initializes Firebase with it.
 */
package app.statistics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util.log.Logger;
import app.util3.AppUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

public class StatisticsTracker {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed tracker.
     */
    public static volatile StatisticsTracker instance;

    public FirebaseAnalytics analytics;

    /**
     * Creates the tracker lazily. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static StatisticsTracker getInstance() {
        if (instance == null) {
            synchronized (StatisticsTracker.class) {
                if (instance == null) {
                    instance = new StatisticsTracker();
                }
            }
        }
        return instance;

    }

    public StatisticsTracker() {
        FirebaseApp.initializeApp(AppUtils.appContext);
        this.analytics = FirebaseAnalytics.getInstance(AppUtils.appContext);
    }

    /**
     * 判断是否为重要事件
     */
    public final boolean isImportantEvent(String type, String action) {

        // True only when type is app_env and action is app_new_install, app_open or update. Any
        // other pair gives false, including a null type or action, because equals is called on the
        // literals.
        if ("app_env".equals(type) && "app_new_install".equals(action)) {
            return true;
        }

        if ("app_env".equals(type) && "app_open".equals(action)) {
            return true;
        }

        if ("app_env".equals(type) && "update".equals(action)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the bundle as device fields, then action, then ex1, and logs it with type as the
     * event name. An empty ex is still put as ex1.
     */
    public final void logEvent(String type, String action, String ex) {
        Bundle bd = new Bundle();
        putDeviceInfo(bd);
        bd.putString("action", action);
        bd.putString("ex1", ex);

        //打点
        analytics.logEvent(type, bd);

    }

    /**
     * logEvent with a second extra, sent as ex2.
     */
    public final void logEvent(String type, String action, String ex1, String ex2) {
        // Same bundle layout as the three-argument logEvent plus ex2; nothing is sent to
        // StatisticsManager.
        Bundle bd = new Bundle();
        putDeviceInfo(bd);
        bd.putString("action", action);
        bd.putString("ex1", ex1);
        bd.putString("ex2", ex2);

        analytics.logEvent(type, bd);
    }

    /**
     * Adds a simple statistic, then calls recordEventWithExtra with an empty extra. That call
     * skips addStatistic but still logs the Firebase event with an empty ex1. The simple statistic
     * is added before recordEventWithExtra checks for an empty type or action, so it is recorded
     * even when the Firebase event is dropped.
     */
    public void recordEvent(String type, String action) {

        boolean important = isImportantEvent(type, action);

        StatisticsManager.getInstance().addSimpleStatistic(type, action, important);

        this.recordEventWithExtra(type, action, "");
    }

    public void recordEventWithExtra(String type, String action, String expand) {

        boolean important = isImportantEvent(type, action);

        // The log line is written before validation, so rejected calls still show up in the log.
        Logger.infoWithTag("TAG-Statists", " type: "
                + type + " , action: " + action
                + (!TextUtils.isEmpty(expand) ? " , ex1: " + expand : ""));

        // An empty type or action stops both the StatisticsManager record and the Firebase event.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action)) {
            Logger.wtfWithTag("TAG-Statists", "type 或 action 为空，不进行打点");
            return;
        }
        // Only a non-empty extra reaches addStatistic; with no extra, nothing goes to
        // StatisticsManager here.
        if (!TextUtils.isEmpty(expand)) {
            StatisticsManager.getInstance().addStatistic(type, action, expand, important);
        }
        logEvent(type, action, expand);

    }

    /**
     * Empty or null extras are dropped first, and the number left picks the path. None adds a
     * simple statistic, one adds a statistic with that extra, and two or more queue an
     * HttpReportTask and schedule the manager's work. Example: expands ("a", "", "b") keeps [a,
     * b], queues one task holding both, and logs a bundle with ex1=a and ex2=b.
     */
    public void sendStatistics(String type, String action, String... expands) {

        boolean important = isImportantEvent(type, action);

        //打印日志
        ArrayList expandList = new ArrayList();
        for (String expand : expands) {
            if (!TextUtils.isEmpty(expand)) {
                expandList.add(expand);
            }
        }
        Logger.infoWithTag("TAG-Statists", " type: "
                + type + " , action: "
                + action + " ex: " + expandList.toString());

        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(action)) {
            Logger.wtfWithTag("TAG-Statists", "type 或 action 为空，不进行打点");
            return;
        }

        // With no extras the bundle holds only the device fields and action, with no ex1 key.
        if (expandList.isEmpty()) {
            StatisticsManager.getInstance().addSimpleStatistic(type, action, important);
            //打点
            Bundle bd = new Bundle();
            putDeviceInfo(bd);
            bd.putString("action", action);
            analytics.logEvent(type, bd);
        } else if (expandList.size() == 1) {
            StatisticsManager.getInstance().addStatistic(type, action, (String)
                    expandList.get(0), important);

            //打点
            logEvent(type, action, (String) expandList.get(0));
        } else {
            String[] ex = (String[]) expandList.toArray(new String[expandList.size()]);
            StatisticsManager manager = StatisticsManager.getInstance();
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(action) && ex != null && ex.length > 0) {
                // 扩展字段以 ";" 拼接后打印
                StringBuilder builder = new StringBuilder();
                for (String expand : ex) {
                    builder.append(expand);
                    builder.append(";");
                }
                // Extras are joined with semicolons and the trailing one is cut off, so [a, b]
                // logs as a;b.
                Logger.infoWithTag("Statistics", "send type",
                        type + " action :" + action + " expand:"
                                + (builder.length() > 0 ? builder.substring(0, builder.length() - 1) : ""));
                HttpReportTask event = new HttpReportTask(action, type, ex, important);
                // The task is on the manager's tasks list before scheduleWork is called.
                manager.tasks.add(event);
                manager.scheduleWork();
            } else {
                Logger.wtfWithTag("Statistics", "sendNormalStatistics error!!, type:" + type + " action:" + action);
            }
            //打点
            Bundle bd = new Bundle();
            putDeviceInfo(bd);
            bd.putString("action", action);
            // Extras are numbered from 1, so the n-th kept extra is stored under ex followed by n.
            for (int i = 0; i < ex.length; i++) {
                bd.putString("ex" + (i + 1), ex[i]);
            }
            analytics.logEvent(type, bd);
        }
    }


    /**
     * Region is the SIM country ISO in upper case, falling back to the default locale's country
     * when that is empty. It stays empty when there is no telephony service or any exception is
     * thrown. The remaining fields come from Build and the device id helper.
     */
    public final void putDeviceInfo(Bundle bd) {

        String iso = "";

        Context context = AppUtils.appContext;

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                iso = telephonyManager.getSimCountryIso().toUpperCase();
                if (TextUtils.isEmpty(iso)) {
                    iso = Locale.getDefault().getCountry().toUpperCase();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bd.putString("region", iso);
        bd.putString("android_version", Build.VERSION.RELEASE);
        bd.putInt("app_version", 105);
        bd.putString("mid", app.util4.AppUtils.getDeviceId());
        bd.putString("brand", Build.BRAND);
        bd.putString("model", Build.MODEL);
    }
}
