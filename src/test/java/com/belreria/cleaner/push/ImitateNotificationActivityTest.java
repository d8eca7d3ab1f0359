/*
 * Runs the push pipeline against system broadcasts and checks which pop-up, if any, it starts.
 * setUp empties the preference cache, resets the static PushManager.isPushShowing flag, and writes
 * the enable values and a one-day-old install time that the push rules read. Each test sends a
 * broadcast and drains the main looper so the registered receivers run. It then reads the shadow
 * application's next started activity, which is null when no pop-up opened. A push that showed
 * leaves key_last_push_time in the push file, and later interval checks read it.
 */
package com.belreria.cleaner.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.push.PushConfig;
import app.push.PushManager;
import app.push.rule.PushRule;
import app.util3.PrefsHelper;
import app.util4.GsonUtils;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;

/**
 * Pushes from the phone's events: the receivers that the app registers at start pick a push,
 * check its rules and open the pop-up. The remote push config is stood in for by the values it
 * caches in the push config file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImitateNotificationActivityTest {
    private static final String PUSH = "push_global_config_file";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.preferencesCache.clear();
        // A static flag, so it survives from test to test unless it is cleared here.
        PushManager.isPushShowing = false;
        // Pushes and feature pushes switched on for every kind of user, installed a day ago.
        PrefsHelper.putInt("key_push_enable", 31, PUSH);
        PrefsHelper.putInt("key_feature_push_show_num", 31, "feature_setting_config_file");
        // A day-old install keeps this user out of the new-user quiet time, which
        // noPushInTheNewUserQuietTime enters by writing the current time.
        PrefsHelper.putLong("key_new_user_install_time",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1), "__global_config__");
    }

    /** The battery runs low, as the system reports it: level 12 of 100, then BATTERY_LOW. */
    private void batteryLow() {
        // Sent sticky so that code registering for ACTION_BATTERY_CHANGED afterwards still gets
        // the level, 12 on a scale of 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // Broadcasts are delivered through the main looper; without draining it, no receiver would
        // have run before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test(timeout = 60000)
    public void lowBatteryOpensThePopUpWhoseButtonStartsPowerSave() {
        // Two special scenes are configured; the pop-up that opens carries type 22005, the power
        // save one.
        PrefsHelper.putString("key_special_scene_ids", "22004,22005", PUSH);
        batteryLow();

        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertEquals(ImitateNotificationActivity.class.getName(), popUp.getComponent().getClassName());
        ImitateNotificationActivity activity =
                Robolectric.buildActivity(ImitateNotificationActivity.class, popUp).setup().get();
        assertEquals(22005, activity.pushModel.getPushType());
        assertEquals(app.getString(com.easycleaner.cleaner.R.string.txt_message_fc4_power_save),
                activity.pushDesc.getText().toString());
        assertTrue(PushManager.isPushShowing);

        // A tap on the pop-up starts the power save page with the push id in KEY_PUSH_ID and
        // finishes the pop-up.
        activity.rootView.performClick();
        Intent feature = shadowOf(activity).getNextStartedActivity();
        assertEquals(FC4PowerSaveActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals(22005, feature.getIntExtra("KEY_PUSH_ID", -1));
        assertTrue(activity.isFinishing());
    }

    @Test(timeout = 60000)
    public void noPushInTheNewUserQuietTime() {
        PrefsHelper.putString("key_special_scene_ids", "22005", PUSH);
        // Overwrites setUp's install time with the current time, which places the user inside the
        // quiet time, so the battery event starts nothing.
        PrefsHelper.putLong("key_new_user_install_time", System.currentTimeMillis(), "__global_config__");
        batteryLow();

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test(timeout = 60000)
    public void anUnlockPushHoldsTheNextOneBackForTheInterval() {
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertNotNull(popUp);
        assertEquals(11001, popUp.getIntExtra("key_model_id", -1));

        // A second unlock right after the first falls inside the push interval, so no pop-up
        // starts.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test(timeout = 60000)
    public void aScreenOffPushCountsFromTheUnlockThatShowsIt() {
        // Allows a push on screen off; the pop-up it starts is tagged with the unlock_screen_off
        // scene.
        PrefsHelper.putInt("key_push_screen_off_allowed", 1, PUSH);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent popUp = shadowOf(app).getNextStartedActivity();
        assertEquals("unlock_screen_off", popUp.getStringExtra("key_trigger_scene"));
        Robolectric.buildActivity(ImitateNotificationActivity.class, popUp).setup();
        // Building the pop-up while the screen is off writes no last push time yet.
        assertEquals(0L, PrefsHelper.getLong("key_last_push_time", 0L, PUSH));

        // The unlock shows the waiting pop-up: its time starts then, and no second push opens.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        assertTrue(PrefsHelper.getLong("key_last_push_time", 0L, PUSH) > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushIsHeldBackForItsOwnInterval() {
        // A rule parsed from JSON with only a type and a self interval of 30. canPush is true
        // while no push of type 11002 has been recorded, and false right after one is.
        PushRule rule = GsonUtils.fromJson("{\"push_type\":11002,\"push_self_interval\":30}", PushRule.class);
        assertTrue(rule.canPush());
        PushConfig.recordLastPushTimeById(11002);
        assertFalse(rule.canPush());
    }
}
