/*
 * Follows the notification cleaner from the tools-tab entry, through notification-listener access
 * and interception by NotificationServiceListener, to cleaning and the settings switch. Activities
 * are compared by class name, using strings for the landing, list, settings and result pages.
 * setUp clears the NotificationStore and AppListManager singletons, installs two apps and removes
 * listener access, so each test starts from a disabled cleaner. Each interception follows the same
 * order: build the service, add active notifications to its shadow, call onNotificationPosted,
 * wait on service.executor, then idle the main looper before checking the store and the summary
 * notification with id 8002.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.service.NotificationServiceListener;
import com.easycleaner.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.concurrent.TimeUnit;

import app.cleaner.model.CleanResult;
import app.notification.NotificationStore;
import app.tools.menu.NotificationCleanMenuItem;
import app.util3.AppSettings;
import app.util4.AppListManager;

/**
 * The notification cleaner: enable it, let the listener service intercept, list and clean, and the
 * settings switch.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics give the windows real visibility, which the Lottie animation waits for.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationCleanJobTest {
    /**
     * Class names are kept as strings and compared with getClass().getName(), so these pages need
     * not be referenced as types.
     */
    private static final String LANDING = "com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity";
    private static final String LIST = "com.belreria.cleaner.function.ui.FC5NotificationCleanActivity";
    private static final String SETTINGS = "com.belreria.cleaner.function.ui.FC5NotificationCleanSettingsActivity";
    private static final String RESULT = "com.belreria.cleaner.function.ui.result.FCResultActivity";

    private Application app;
    private Phone phone;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
        // Both singletons are static, so they are cleared here; otherwise notifications or app
        // lists from an earlier test would remain.
        NotificationStore.instance = null;
        AppListManager.instance = null;
        phone = new Phone(app);
        notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two user apps (flags 0) give the settings list its two rows and the shade its two
        // posters.
        Phone.installApp("com.example.chat", "Chat", 0);
        Phone.installApp("com.example.news", "News", 0);
        // No listener access until the user grants it; the report host is never reached.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        Phone.reportHostUnreachable();
    }

    @Test
    public void enableInterceptListAndCleanAll() throws Exception {
        // Tools tab: the landing page, as the cleaner is not enabled yet.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The same menu item is clicked again later, once the cleaner is enabled, and then opens
        // the list instead.
        NotificationCleanMenuItem entry = new NotificationCleanMenuItem(main);
        entry.onClick(false);
        phone.serve();
        Activity landing = phone.top();
        assertEquals(LANDING, landing.getClass().getName());

        // Enable: notification-listener access is asked for through the transition page.
        landing.findViewById(R.id.btn_fc5_clean_now).performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belreria.cleaner.function.permission.PermissionTransitionActivity",
                asked.getComponent().getClassName());
        assertEquals(2, asked.getIntExtra("key_permission_type", 0));
        // Access is granted before the result is delivered, so the landing page sees the granted
        // state when it handles RESULT_OK.
        grantListenerAccess();
        shadowOf(landing).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(AppSettings.isNotificationClearEnabled());
        // Nothing intercepted yet: the list page goes straight on to the result page with 0.
        phone.serve();
        assertTrue(landing.isFinishing());
        assertEquals(0, headModel(phone.top()).size);

        // In the background: two apps post, the listener service takes both off the shade.
        NotificationServiceListener service = Robolectric.buildService(NotificationServiceListener.class).create().get();
        service.onListenerConnected();
        ShadowNotificationListenerService shade = shadowOf(service);
        shade.addActiveNotification("com.example.chat", 1, post("Lunch at noon?"));
        shade.addActiveNotification("com.example.news", 2, post("Storm warning"));
        // null is passed, so the service works from the shade's active list rather than from the
        // argument, as the counts below show.
        service.onNotificationPosted(null);
        // The empty task is submitted after the posting work, and get waits up to 10 seconds for
        // it; idleMainLooper then runs whatever the service posted to the main thread.
        service.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // Both notifications are removed from the shade and kept in the store instead.
        assertEquals(0, service.getActiveNotifications().length);
        assertEquals(2, NotificationStore.getInstance().notifications.size());
        // The summary notification beside the toolbar counts them.
        assertNotNull(shadowOf(notificationManager).getNotification(8002));

        // Now the entry opens the list; clean all ends on the result page with the count.
        entry.onClick(false);
        phone.serve();
        Activity list = phone.top();
        assertEquals(LIST, list.getClass().getName());
        // One adapter item for each intercepted notification.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_nc)).getAdapter().getItemCount());
        // The settings item waits in the overflow, so the toolbar has room for the title.
        assertFalse(Phone.texts(list).contains(list.getString(R.string.txt_title_fc5_notification_clean_setting)));
        list.findViewById(R.id.btn_fc5_clear_all).performClick();
        // The Lottie clean animation loads on a worker thread, then plays on the main clock.
        phone.runUntil(() -> RESULT.equals(phone.top().getClass().getName()), 10000);
        CleanResult result = headModel(phone.top());
        // 5 is the type this screen reports; here the size is a count of notifications, not bytes.
        assertEquals(5, result.type);
        assertEquals(2, result.size);
        assertTrue(NotificationStore.getInstance().notifications.isEmpty());
        // Cleaning the store also removes the summary notification.
        assertNull(shadowOf(notificationManager).getNotification(8002));
    }

    @Test
    public void switchingTheCleanerOffEmptiesTheStoreAndRemovesTheSummary() throws Exception {
        grantListenerAccess();
        AppSettings.setNotificationClearEnabled(true);
        // Whitelist entries start with '#'.
        AppSettings.setUserNotificationWhiteList("#android");
        NotificationServiceListener service = Robolectric.buildService(NotificationServiceListener.class).create().get();
        // A single intercepted notification is enough for the summary to appear.
        shadowOf(service).addActiveNotification("com.example.news", 2, post("Storm warning"));
        service.onNotificationPosted(null);
        service.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(notificationManager).getNotification(8002));

        Activity settings = phone.start(new Intent().setClassName(app, SETTINGS));
        // Tapping an app in the list whitelists it.
        RecyclerView apps = settings.findViewById(R.id.rv_nc_setting);
        // Apps load asynchronously; waits up to 10000 ms for both installed apps to be listed.
        assertTrue(phone.waitFor(() -> apps.getAdapter().getItemCount() == 2, 10000));
        // measure(0, 0) passes unspecified specs, and the layout gives the list a full-screen
        // size, so the row at position 0 is bound and can be found.
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        apps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_white_list).performClick();
        // The order of the two apps is not fixed by the test, so the check matches the prefix both
        // packages share.
        assertTrue(AppSettings.getUserNotificationWhiteList().contains("#com.example."));

        // The switch is the first child of the setting row.
        CompoundButton toggle = (CompoundButton) ((ViewGroup) settings.findViewById(R.id.ll_sw_setting)).getChildAt(0);
        assertTrue(toggle.isChecked());
        // The switch is marked pressed before the click, as a finger tap would leave it.
        toggle.setPressed(true);
        toggle.performClick();
        assertFalse(AppSettings.isNotificationClearEnabled());
        assertTrue(NotificationStore.getInstance().notifications.isEmpty());
        assertNull(shadowOf(notificationManager).getNotification(8002));
        // Once the cleaner is off, the transparent overlay shows over the settings.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.nc_setting_transparent).getVisibility());
    }

    @Test
    public void aNotificationWithABoldTitleIsInterceptedWithItsText() throws Exception {
        grantListenerAccess();
        AppSettings.setNotificationClearEnabled(true);
        SpannableString title = new SpannableString("Storm warning");
        // Flags 0 and a bold span over "Storm"; the stored title must equal the plain String, so
        // the span is dropped.
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        NotificationServiceListener service = Robolectric.buildService(NotificationServiceListener.class).create().get();
        shadowOf(service).addActiveNotification("com.example.news", 2, post(title));
        service.onNotificationPosted(null);
        service.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("Storm warning", NotificationStore.getInstance().notifications.get(0).title);
    }

    private void grantListenerAccess() {
        // The flattened component name of the listener service in the secure setting is what marks
        // access as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationServiceListener.class).flattenToString());
    }

    /**
     * Builds, without posting it, a notification on the "messages" channel that carries only an
     * icon and a title.
     */
    private Notification post(CharSequence title) {
        return new Notification.Builder(app, "messages").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).build();
    }

    private static CleanResult headModel(Activity activity) {
        // Asserts first that the given activity is the result page, then reads the CleanResult
        // from that activity's own intent.
        assertEquals(RESULT, activity.getClass().getName());
        return activity.getIntent().getParcelableExtra("intent_key_result_head_model");
    }
}
