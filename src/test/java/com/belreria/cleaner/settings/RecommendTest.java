/*
 * Checks the recommendation cards through MainActivity. recommendConfig gives each test a fresh
 * process and writes the recommend config: exit recommendation and the no-switch list on, a last
 * show time of now, and the list [4]. The back tests set how long ago key_function_excuse_time1
 * was written, then press back through backOnMain. At 25 hours, ExitDialog shows and the main
 * screen stays open; at 23 hours, nothing shows and the main screen finishes. The launcher test
 * instead clears the last show time, so the enter card opens over the main screen.
 */
package com.belreria.cleaner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belreria.cleaner.Phone;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;
import com.belreria.cleaner.main.MainActivity;
import com.belreria.cleaner.recommend.RecommendActivity;
import com.easycleaner.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util3.PrefsHelper;

/**
 * The enter recommendation on a launcher start, and on back from the main screen the exit one,
 * which offers a feature, from the exit list, that has not run for a day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTest {

    private static final String CONFIG = "__recommend_config__";

    private Application app;

    @Before
    public void recommendConfig() {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
        PrefsHelper.putBoolean("key_exit_recommend_enable", true, CONFIG);
        PrefsHelper.putBoolean("key_no_switch_function_enable", true, CONFIG);
        // The enter card showed just now, so this round the card comes from the exit list: junk clean.
        PrefsHelper.putLong("key_last_show_time", System.currentTimeMillis(), CONFIG);
        PrefsHelper.putString("key_no_switch_function_list", "[4]", CONFIG);
    }

    @Test(timeout = 120000)
    public void backShowsTheCardOfAFeatureIdleForADayAndItsButtonStartsIt() {
        junkCleanRanHoursAgo(25);
        MainActivity main = backOnMain();

        // The dialog is a fragment of the main screen, so it is found through that screen's
        // fragment manager by the tag ExitDialog.
        ExitDialog dialog = (ExitDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertTrue(dialog.isVisible());
        // While the card is up, back does not finish the main screen, unlike in the 23-hour case.
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.txt_title_fc1_junk_clean), dialog.binding.confirmText.getText().toString());

        // Taps the view whose text is Continue. The click starts junk clean tagged
        // from_recommend_card and removes the dialog, as the asserts below check.
        Phone.tap(dialog.binding.getRoot(), "Continue");
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FC1JunkCleanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("from_recommend_card", started.getStringExtra("intent_key_from"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitDialog"));
    }

    @Test(timeout = 120000)
    public void aFeatureRunWithinTheDayGetsNoCardAndBackLeaves() {
        junkCleanRanHoursAgo(23);
        MainActivity main = backOnMain();

        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitDialog"));
        assertTrue(main.isFinishing());
    }

    @Test(timeout = 120000)
    public void aLauncherStartPutsTheFullScreenCardOverTheMainScreenAndItsOkStartsTheFeature() {
        PrefsHelper.putBoolean("key_enter_recommend_enable", true, CONFIG);
        // No card has shown for more than a day.
        PrefsHelper.putLong("key_last_show_time", 0L, CONFIG);
        // A launcher start with from_launcher; with the enter card due, setup starts both
        // RecommendActivity and a main screen intent.
        Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, "from_launcher")).setup();
        // Started together; the last one asked for comes first.
        Intent recommend = shadowOf(app).getNextStartedActivity();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), recommend.getComponent().getClassName());
        // The main intent started together with the card carries intent_from_enter_recommend as
        // its source.
        assertEquals("intent_from_enter_recommend", main.getStringExtra("intent_key_from"));

        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class, recommend).setup().get();
        // Back on the full-screen card is ignored: the activity stays open, and only its second
        // button leaves it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The second button starts the notification clean animation page, also tagged
        // from_recommend_card, and finishes the card.
        activity.binding.secondButton.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FC5NotificationCleanAnimActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("from_recommend_card", started.getStringExtra("intent_key_from"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes the feature's last run time as now minus the given hours; 25 passes the one-day mark
     * and 23 does not.
     */
    private void junkCleanRanHoursAgo(int hours) {
        PrefsHelper.putLong("key_function_excuse_time1",
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours), "__global_config__");
    }

    /**
     * Opens the main screen as if returning from another page, presses back, and runs queued work
     * so any dialog is attached before the caller checks.
     */
    private MainActivity backOnMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app, "from_back_page")).setup().get();
        // Drops the activities started by setup, so later reads of getNextStartedActivity see only
        // what back and the dialog start.
        shadowOf(app).clearNextStartedActivities();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        return main;
    }
}
