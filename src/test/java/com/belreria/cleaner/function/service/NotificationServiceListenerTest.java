/*
 * Checks which active notifications the listener service clears when notification clearing is on.
 * Four notifications are placed in Robolectric's ShadowNotificationListenerService. The service is
 * poked once, its executor is waited on, and the main looper is run. After that, NotificationStore
 * must hold only the notification that was cleared, and the service must still show the other
 * three. The process state and the store singleton are reset first, so nothing from earlier tests
 * is counted.
 */
package com.belreria.cleaner.function.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.provider.Settings;

import com.belreria.cleaner.Phone;
import com.easycleaner.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.concurrent.TimeUnit;

import app.notification.NotificationStore;
import app.util3.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceListenerTest {

    @Test
    public void whitelistedAppsOngoingAndNoClearNotificationsAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
        NotificationStore.instance = null;
        Phone.reportHostUnreachable();
        // Marks this service as an enabled notification listener in secure settings, in
        // package/class form.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationServiceListener.class.getName());
        AppSettings.setNotificationClearEnabled(true);
        AppSettings.setUserNotificationWhiteList("#com.example.chat");

        NotificationServiceListener service = Robolectric.buildService(NotificationServiceListener.class).create().get();
        ShadowNotificationListenerService listener = shadowOf(service);
        // One notification per keep rule: the whitelisted package, an ongoing event and a no-clear
        // one. The fourth is a plain notification from another package and is the only one to be
        // cleared.
        listener.addActiveNotification("com.example.chat", 1, post(app, "Lunch at noon?", 0));
        listener.addActiveNotification("com.example.news", 2, post(app, "Downloading", Notification.FLAG_ONGOING_EVENT));
        listener.addActiveNotification("com.example.news", 3, post(app, "Sync failed", Notification.FLAG_NO_CLEAR));
        listener.addActiveNotification("com.example.news", 4, post(app, "Storm warning", 0));

        // The argument is null, so the outcome can come only from the service reading its active
        // notifications, not from a posted one.
        service.onNotificationPosted(null);
        // An empty task is submitted and awaited, with a 10 s limit, as a barrier behind the work
        // the call above queued on the service's executor.
        service.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        assertEquals(1, NotificationStore.getInstance().notifications.size());
        assertEquals("Storm warning", NotificationStore.getInstance().notifications.get(0).title);
        // 4 active notifications minus the 1 cleared leaves 3.
        assertEquals(3, service.getActiveNotifications().length);
    }

    private static Notification post(Application app, String title, int flags) {
        Notification notification = new Notification.Builder(app, "news")
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).build();
        // The flags are OR'd in after build(), so the builder's own flags stay set.
        notification.flags |= flags;
        return notification;
    }
}
