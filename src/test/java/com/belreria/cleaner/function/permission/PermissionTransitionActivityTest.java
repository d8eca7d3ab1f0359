/*
 * Tests PermissionTransitionActivity with the system state it waits on faked by Robolectric
 * shadows. The AppOpsManager mode for all-files access stands in for the user's switch, and the
 * secure setting enabled_notification_listeners stands in for notification access. For the storage
 * guide, the tests reach into the activity's StoragePermissionPoller. nextCheck steps the poller's
 * checks by hand, advancing the clock so that each one-second delay falls due.
 */
package com.belreria.cleaner.function.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import com.belreria.cleaner.function.service.NotificationServiceListener;

import permission.transition.StoragePermissionPoller;

/**
 * The storage path of the permission guide (type 1, as PermissionBaseActivity starts it on
 * Android 11 and later): settings open, the poller checks all-files access every second and ends
 * the page with RESULT_OK once it is granted, or gives up after 60 s. A notification-access request
 * (type 2) with access already on ends the page at once with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTransitionActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The phone has one external storage volume (Environment asks for it).
        ShadowEnvironment.addExternalDir("storage");
        // Every test starts with all-files access denied, so a grant can only come from a test
        // calling setAllFilesAccess itself.
        setAllFilesAccess(AppOpsManager.MODE_ERRORED);
    }

    /** The user's all-files access switch for this app in system settings. */
    private void setAllFilesAccess(int mode) {
        // The mode is keyed on this app's uid and package, the pair the poller's check must look
        // up.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), mode);
    }

    private ActivityController<PermissionTransitionActivity> openStorageGuide() {
        Intent intent = new Intent(app, PermissionTransitionActivity.class);
        // Type 1 is the storage guide. notificationAccessAlreadyOnFinishesWithOk uses type 2 for
        // notification access.
        intent.putExtra("key_permission_type", 1);
        return Robolectric.buildActivity(PermissionTransitionActivity.class, intent).setup();
    }

    /** Runs the poller's next check on its own thread, one second on. */
    private void nextCheck(StoragePermissionPoller poller) {
        Looper looper = poller.handlerThread.getLooper();
        // The looper is paused first so that it does not run the check while the clock moves.
        // Advancing 1000 ms makes the posted check due, idle runs it on that looper, and idling
        // the main looper then runs anything the check posted there, such as finishing the page.
        shadowOf(looper).pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        shadowOf(looper).idle();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grantWhileWaitingFinishesWithOk() {
        PermissionTransitionActivity activity = openStorageGuide().get();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        StoragePermissionPoller poller = activity.storageMonitor;
        // The poller is already polling once setup() returns. The settings screen opened at the
        // same point.
        assertTrue(poller.polling);

        nextCheck(poller);
        // One check with access still denied leaves the page open and the poller running.
        assertFalse(activity.isFinishing());

        setAllFilesAccess(AppOpsManager.MODE_ALLOWED);
        nextCheck(poller);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(poller.polling);
    }

    @Test
    public void notificationAccessAlreadyOnFinishesWithOk() {
        // The listener is stored in the flattened ComponentName form, package/class, under the
        // secure setting for enabled listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationServiceListener.class).flattenToString());
        Intent intent = new Intent(app, PermissionTransitionActivity.class).putExtra("key_permission_type", 2);
        PermissionTransitionActivity activity = Robolectric.buildActivity(PermissionTransitionActivity.class, intent).setup().get();

        // The page finishes during setup() itself. No idling or clock steps are needed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void noGrantWithinSixtySecondsStopsPollingAndLeavesThePage() {
        PermissionTransitionActivity activity = openStorageGuide().get();
        StoragePermissionPoller poller = activity.storageMonitor;
        // Moving startTime back 61000 ms makes the next check see more than the 60000 ms limit as
        // already passed.
        poller.startTime -= 61000L;

        nextCheck(poller);

        assertFalse(poller.polling);
        assertNull(poller.handlerThread);
        assertNull(poller.callback);
        // The timeout releases the thread and callback. The page itself is not finished by it.
        assertFalse(activity.isFinishing());
    }
}
