/*
 * Drives the app's start-up path under Robolectric: the splash and its consent button, the main
 * screen's pager, bottom menu and home grid, the home bubble's chain of jobs, the notification
 * prompt, the splash loading time and the tools list. Every test starts after Phone.freshProcess
 * has run on the application. Flow tests move through screens with a Phone object, which launches,
 * advances time and reports the top activity. Single-screen tests build one activity directly
 * through start, from a class name and an intent_key_from source.
 */
package com.belreria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.cleaner.main.HomeFragment;
import com.easycleaner.cleaner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BaseBindingAdapter;
import app.notification.NotificationPermissionManager;
import app.tools.menu.ToolMenuItem;
import app.ui.binding.HomeBubbleBinding;
import app.util3.PrefsHelper;

/**
 * The start: splash with consent, then the main screen's two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Both names are kept as strings: they are compared with getClass().getName() and resolved to
     * classes through Phone.activityClass in start.
     */
    private static final String SPLASH = "com.belreria.cleaner.SplashActivity";
    private static final String MAIN = "com.belreria.cleaner.main.MainActivity";

    private Application app;

    /**
     * JUnit runs this before every test, so each test gets the application from RuntimeEnvironment
     * right after Phone.freshProcess.
     */
    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
    }

    @Test
    public void launcherShowsConsentThenAgreeLeadsToMainWithBothTabs() throws Exception {
        Phone phone = new Phone(app);
        Activity splash = phone.launch();
        // One second of simulated time lets the splash reach the point where the consent button is
        // shown; isShown needs the view and all its parents to be visible.
        phone.run(1000);
        View agree = splash.findViewById(R.id.btnStart);
        assertTrue(agree.isShown());

        agree.performClick();
        // Eight seconds covers the loading that follows consent; if the app is still on the splash
        // by then, the class-name check below fails.
        phone.run(8000);

        Activity main = phone.top();
        assertEquals(MAIN, main.getClass().getName());
        // The pager and the bottom menu must agree: two pages and two menu items.
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.vp_main)).getAdapter().getItemCount());
        assertEquals(2, ((BottomNavigationView) main.findViewById(R.id.bn_main)).getMenu().size());
        // The home tab's grid holds six of the features.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount());
    }

    /**
     * The 120-second timeout leaves room for the two runUntil waits of up to 60 real seconds each.
     */
    @Test(timeout = 120000)
    public void homeBubbleOffersJunkCleanThenTheVirusScanThenSaysAllIsWell() throws Exception {
        Phone.grantStorage();
        Phone phone = new Phone(app);
        phone.launch();
        phone.run(1000);
        phone.top().findViewById(R.id.btnStart).performClick();
        phone.run(8000);
        Activity main = phone.top();
        // The binding is taken from the HomeFragment among the main activity's fragments; if there
        // is none, bubble stays null and the next line fails with a NullPointerException instead
        // of an assertion message.
        HomeBubbleBinding bubble = null;
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                bubble = ((HomeFragment) fragment).binding;
            }
        }
        // Before any job has run, the bubble offers the big clean.
        assertEquals(app.getString(R.string.txt_message_home_status_big_clean), bubble.titleText.getText().toString());

        // Each tap opens the job the bubble names, from the bubble; its result page leads back.
        for (Class<?> job : Arrays.asList(FC1JunkCleanActivity.class, FC11VirusScanActivity.class)) {
            // Each tap starts the job the bubble names; peekNextStartedActivity reads the intent
            // without taking it, so it stays queued for phone.runUntil.
            bubble.lottieView.performClick();
            Intent started = shadowOf(app).peekNextStartedActivity();
            assertEquals(job.getName(), started.getComponent().getClassName());
            assertEquals("from_bubble", started.getStringExtra("intent_key_from"));
            // Waits up to 60 seconds of real time for the job to reach its result page; if it
            // never does, runUntil returns false and the assertion fails.
            assertTrue(phone.runUntil(() -> phone.top() instanceof FCResultActivity, 60000));
            phone.top().onBackPressed();
            // serve, then 100 ms more, let the finished result page go and the main screen resume;
            // it must be the same main instance, not a new one.
            phone.serve();
            phone.run(100);
            assertEquals(main, phone.top());
            // Only after the junk clean does the bubble move on to the virus scan; after both jobs
            // it reads the all-good text.
            if (job == FC1JunkCleanActivity.class) {
                assertEquals(app.getString(R.string.txt_message_home_status_big_virus), bubble.titleText.getText().toString());
            }
        }
        assertEquals(app.getString(R.string.txt_message_home_status_big_good), bubble.titleText.getText().toString());
    }

    @Test
    public void withNotificationsOffTheMainScreenAsksAndTurnOnOpensTheirSettings() throws Exception {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Clearing the static instance means a new manager is built, instead of one kept from an
        // earlier test.
        NotificationPermissionManager.instance = null;
        FragmentActivity main = (FragmentActivity) start(MAIN, "from_main_icon");
        // 200 ms of main-looper time lets the dialog fragment be committed, so the tag lookup
        // below finds it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PermissionDialog"))
                .getDialog().getWindow().getDecorView();
        String turnOn = app.getString(R.string.notification_permission_tip_btn);
        // Phone.texts gives the dialog's texts in order, and the list must match exactly: title,
        // description, button, with nothing else.
        assertEquals(Arrays.asList(app.getString(R.string.notification_permission),
                app.getString(R.string.notification_permission_des), turnOn), Phone.texts(dialog));
        Phone.tap(dialog, turnOn);
        // The activity's own shadow records the settings intent that the button's tap started.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutConsentOnlyTheFiveOutsideSourcesSkipTheConsentButtons() throws Exception {
        // For these five sources the consent button gets no click listener; for the launcher, the
        // main icon and an empty source it gets one.
        for (String source : Arrays.asList("from_clean_notification_bar", "from_alive_notification",
                "from_message_click", "from_push", "from_whatsapp_shortcut")) {
            assertFalse(source, start(SPLASH, source).findViewById(R.id.btnStart).hasOnClickListeners());
        }
        for (String source : Arrays.asList("from_launcher", "from_main_icon", "")) {
            assertTrue(source, start(SPLASH, source).findViewById(R.id.btnStart).hasOnClickListeners());
        }
    }

    @Test
    public void loadingLastsTheStoredSecondsButNoLessThanTwo() throws Exception {
        // Robolectric would otherwise run the loading animation to its end during setup.
        ShadowChoreographer.setPaused(true);
        // Consent is stored as given before each start, so the splash builds the loading animator
        // that the test reads.
        PrefsHelper.putBoolean("key_user_is_agree_policy_and_terms", true, null);
        PrefsHelper.putInt("key_splash_ad_loading_duration", 1, null);
        // progressAnimator is read by reflection from a newly built splash, so each build picks up
        // the duration stored just before it.
        ValueAnimator shortWait = ReflectionHelpers.getField(start(SPLASH, "from_launcher"), "progressAnimator");
        // A stored 1 second is raised to the floor: 2000 ms.
        assertEquals(2000L, shortWait.getDuration());

        PrefsHelper.putInt("key_splash_ad_loading_duration", 3, null);
        ValueAnimator longWait = ReflectionHelpers.getField(start(SPLASH, "from_launcher"), "progressAnimator");
        // Above the floor, the stored seconds are used as they are: 3 becomes 3000 ms.
        assertEquals(3000L, longWait.getDuration());
    }

    @Test
    public void toolsTabLeavesOutThePerformanceGroupWhenFeaturePagesAreOff() throws Exception {
        Activity main = start(MAIN, "from_launcher");
        RecyclerView tools = Phone.toolsTab(main);

        // Spacers (type 2) left out: the titles and features in the order shown.
        List<String> shown = new ArrayList<>();
        // The adapter's raw items are read directly and each is cast to ToolMenuItem; anything
        // else in the list would throw ClassCastException.
        for (Object item : ((BaseBindingAdapter) tools.getAdapter()).items) {
            if (((ToolMenuItem) item).getType() != 2) {
                shown.add(item.getClass().getSimpleName());
            }
        }
        // Two title rows: the first with five cleaning features, the second with Wi-Fi and virus
        // checks. Nothing else appears between or after them.
        assertEquals(Arrays.asList("TitleMenuItem", "JunkCleanMenuItem", "NotificationCleanMenuItem",
                "DuplicateFileMenuItem", "BigFileMenuItem", "VideoCleanMenuItem",
                "TitleMenuItem", "WifiSafeMenuItem", "VirusScanMenuItem"), shown);
    }

    /**
     * Puts the source in intent_key_from and builds the activity the intent names; setup() carries
     * it through create, start and resume before it is returned.
     */
    private Activity start(String activity, String source) throws Exception {
        Intent intent = new Intent().setClassName(app, activity).putExtra("intent_key_from", source);
        return Robolectric.buildActivity(Phone.activityClass(intent), intent).setup().get();
    }
}
