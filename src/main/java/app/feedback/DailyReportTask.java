/*
 * Runs as a TimerTask that queues one app_env/service statistics event per day and then reports
 * three permission states. It reads a stored timestamp from preferences and returns early when its
 * day-of-year equals today's. Otherwise it formats today as yyyy-MM-dd and uses that string as the
 * event content. The event is added to StatisticsManager's shared task list unless a matching
 * entry is already there, and scheduleWork is called in both cases so queued tasks get processed.
 */
package app.feedback;

import android.text.TextUtils;

import app.notification.NotificationPermissionManager;
import app.statistics.StatisticsManager;
import app.statistics.HttpReportTask;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util3.PrefsHelper;
import app.util4.PermissionUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public class DailyReportTask extends TimerTask {

    @Override
    public void run() {
        long lastTime = PrefsHelper.getLongDefault("sp_report_daily_notify_succ_timestamp", 0L);
        Calendar currentCalendar = Calendar.getInstance();
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime);
        // Report at most once per calendar day
        if (currentCalendar.get(Calendar.DAY_OF_YEAR) == lastCalendar.get(Calendar.DAY_OF_YEAR)) {
            return;
        }

        // Only the date reaches the formatted string, so the time fields zeroed here do not change
        // it; the yyyy-MM-dd result is the event content and the last field of every permission
        // event below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date time = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(time);
        StatisticsManager statisticsManager = StatisticsManager.getInstance();
        boolean sent = false;
        if (!TextUtils.isEmpty("app_env") && !TextUtils.isEmpty("service") && !TextUtils.isEmpty(format)) {
            // Skip the event if it was already recorded for this day
            boolean alreadyRecorded = false;
            // Each entry in the shared tasks list is cast to HttpReportTask; a match on action,
            // type and content means today's event is already queued.
            for (int i = 0; i < statisticsManager.tasks.size(); i++) {
                HttpReportTask record = (HttpReportTask) statisticsManager.tasks.get(i);
                if (record.action.equals("service") && record.type.equals("app_env") && format.equals(record.content)) {
                    alreadyRecorded = true;
                    break;
                }
            }
            if (!alreadyRecorded) {
                Logger.infoWithTag("Statistics", "send type", "app_env action :service");
                // Arguments are action, type, content and then a flag; the loop above matches only
                // on the first three.
                HttpReportTask record = new HttpReportTask("service", "app_env", format, true);
                statisticsManager.tasks.add(record);
                statisticsManager.scheduleWork();
                sent = true;
            }
        }
        // Reached when today's event was already queued; work is still scheduled so that pending
        // tasks are processed.
        if (!sent) {
            Logger.wtfWithTag("Statistics", "sendNormalStatistics error!!, type:app_env action:service");
            statisticsManager.scheduleWork();
        }
        // Each permission is reported as allow or deny under the permission category, with today's
        // date as the last field.
        String res = PermissionUtil.isNotificationListenerEnabled() ? "allow" : "deny";
        StatisticsTracker.getInstance().sendStatistics("permission", "notification_manager_permission", res, format);
        String res2 = NotificationPermissionManager.getInstance().isNotificationEnabled() ? "allow" : "deny";
        StatisticsTracker.getInstance().sendStatistics("permission", "notification_permission", res2, format);
        String res3 = PermissionUtil.hasStorageAccess() ? "allow" : "deny";
        StatisticsTracker.getInstance().sendStatistics("permission", "storage_permission", res3, format);

    }
}
