package notification.receiver;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.log.Logger;
import app.util3.AppSettings;
import app.notification.ForegroundNotificationManager;
import app.notification.NotificationFactory;
import app.notification.NotificationStore;

import com.belreria.cleaner.function.service.NotificationServiceListener;

import java.lang.ref.WeakReference;

public class NotificationWhiteListReceiver extends BroadcastReceiver {
    public final NotificationServiceListener listener;

    public NotificationWhiteListReceiver(WeakReference<NotificationServiceListener> weakReference){
        // The listener is taken from the reference once at construction and is null if it was
        // already cleared.
        listener = weakReference.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.infoWithTag("TAG_NotificationClearService", "onReceive action = " + action);
        // White list, switch and permission changes all trigger the same clean pass through the
        // listener.
        if ("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_WHITE_LIST_CHANGE".equals(action)
                || "com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_SWITCH_CHANGE".equals(action)
                || "com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_PERMISSION_CHANGE".equals(action)) {
            listener.cleanNotifications();
        } else if ("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_CHANGE".equals(action)) {
            ForegroundNotificationManager manager = ForegroundNotificationManager.getInstance();
            int notificationId;
            // Id 8002 when the toolbar is open, as the clean notification is then posted
            // separately, otherwise 8001; the same id is used to post or cancel.
            if (!AppSettings.isToolBarOpen()) {
                notificationId = 8001;
            } else {
                notificationId = 8002;
            }
            Notification notification;
            // An empty store removes the separate notification outright, while id 8001 goes back
            // to the permanent notification, as ForegroundNotificationManager posts it.
            if (NotificationStore.getInstance().getSortedList().size() <= 0) {
                // the separate notification is removed when nothing is left to clean
                if (notificationId == 8002) {
                    manager.notificationManager.cancel(notificationId);
                    return;
                }
                notification = NotificationFactory.createPermanentNotification();
            } else {
                notification = NotificationFactory.createClearNotification();
            }
            // notify() with an id already posted replaces that notification in place.
            manager.notificationManager.notify(notificationId, notification);
        }
    }
}
