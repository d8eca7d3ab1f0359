/*
 * Builds the ongoing notification for a service and either attaches it to the service or posts it
 * directly. updateForeground picks the toolbar notification when the toolbar setting is on.
 * Otherwise it picks the clear notification from NotificationFactory when clearing is enabled and
 * NotificationStore holds entries, and the permanent one in all other cases. With the toolbar on,
 * the clear notification is shown separately under id 8002. The constructor reads
 * AppUtils.appContext, so that context must be set before the first getInstance call.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.task.workers.ReplaceForegroundServiceWorker;

import app.helper.AppHelper;
import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.work.WorkScheduler;

public class ForegroundNotificationManager {
    public static ForegroundNotificationManager instance;
    public NotificationManager notificationManager;

    public ForegroundNotificationManager() {
        notificationManager = (NotificationManager) AppUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static ForegroundNotificationManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundNotificationManager.class) {
                if (instance == null) {
                    instance = new ForegroundNotificationManager();
                }
            }
        }
        return instance;
    }

    public void updateForeground(Service  context){
        Notification notification;
        Logger.infoWithTag("NotificationWorker","绑定前台应用，展示常驻通知栏 service："+context);
        if (AppSettings.isToolBarOpen()) {
            // Both layouts are built up front. On Android 12 (S) and newer the api31 layout is the
            // collapsed view and the normal one the expanded view; below S only the normal one is
            // used.
            RemoteViews remoteViews1 = NotificationFactory.createToolbarViews(R.layout.notification_toolbar_api31);
            RemoteViews remoteViews2 = NotificationFactory.createToolbarViews(R.layout.notification_toolbar_normal);
            AppHelper.createNotificationChannel(AppUtils.appContext, "permanent_channel", "permanent_channel");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(AppUtils.getAppContext(), "permanent_channel");
            builder.setSound(null);
            builder.setSmallIcon(R.mipmap.ic_notification_status_bar);
            builder.setWhen(System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setCustomContentView(remoteViews1);
                builder.setCustomBigContentView(remoteViews2);
            } else {
                builder.setCustomContentView(remoteViews2);
            }
            builder.setGroup("GROUP_PERMANENT");
            builder.setGroupSummary(false);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setOngoing(true);
            notification = builder.build();
            notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
            // Shown next to the toolbar, the clear notification needs its own id 8002 to be
            // visible. When it no longer applies, cancelling 8002 removes any copy left from an
            // earlier call.
            if (AppSettings.isNotificationClearEnabled() && NotificationStore.getInstance().getSortedList().size() > 0) {
                Notification clearNotification = NotificationFactory.createClearNotification();
                notificationManager.notify(8002, clearNotification);
            } else {
                notificationManager.cancel(8002);
            }
        } else if(AppSettings.isNotificationClearEnabled() && NotificationStore.getInstance().getSortedList().size() > 0){
            // Here the clear notification itself becomes the id 8001 notification, so a separate
            // copy under 8002 is cancelled to avoid showing it twice.
            notificationManager.cancel(8002);
            notification = NotificationFactory.createClearNotification();
        } else {
            notification = NotificationFactory.createPermanentNotification();
        }
        if (context != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                context.startForeground(8001, notification);
            } else {
                // On S and newer the worker receives only this marker string, not the notification
                // built above.
                Data workData = new Data.Builder()
                        .putString("KEY_EXECUTE_FROM","Android12及以上启动常驻通知栏")
                        .build();
                WorkScheduler.getInstance().enqueue(ReplaceForegroundServiceWorker.class,workData);
            }
        } else {
            // Without a service the notification is only posted, under the same id 8001, replacing
            // whatever is shown under that id.
            notificationManager.notify(8001,  notification);
        }
    }



}
