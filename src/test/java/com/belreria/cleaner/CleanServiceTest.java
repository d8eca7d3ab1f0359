/*
 * Starts CleanService in the foreground and checks the notification it posts: its channel, its
 * ongoing flag and its toolbar layout. Under Robolectric, starting a service only queues the
 * service's intent, so Phone.serve creates and starts it. waitFor then keeps serving until
 * notification 8001 appears or ten seconds of real time pass.
 */
package com.belreria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.easycleaner.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void startForegroundPostsTheOngoingToolbarNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drops cached singletons and re-creates WorkManager, so the service starts against this
        // test's application.
        Phone.freshProcess(app);
        Phone phone = new Phone(app);

        CleanService.startForeground();
        phone.serve();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(phone.waitFor(() -> shadowOf(manager).getNotification(8001) != null, 10000));
        Notification notification = shadowOf(manager).getNotification(8001);
        assertEquals("permanent_channel", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The toolbar is on by default, so its buttons make up the notification.
        assertEquals(R.layout.notification_toolbar_api31, notification.contentView.getLayoutId());
    }
}
