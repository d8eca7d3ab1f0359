/*
 * Covers the settings screen opened from the main screen: its toolbar switch and the permanent
 * notification, and the rating, feedback and update jobs it starts. Activities are built directly
 * with Robolectric. The intents they start are read from the application's shadow rather than
 * followed, except for FeedbackActivity, which is built from the intent that settings started.
 * Each test runs after Phone.freshProcess on the application.
 */
package com.belreria.cleaner.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import com.belreria.cleaner.Phone;
import com.belreria.cleaner.dialog.FiveStarDialog;
import com.belreria.cleaner.function.ui.FeedbackActivity;
import com.belreria.cleaner.function.ui.SettingActivity;
import com.belreria.cleaner.main.MainActivity;
import com.easycleaner.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialogs.SelfUpdateDialog;
import app.util3.AppSettings;
import app.util3.PrefsHelper;

/**
 * The settings screen, reached from the main screen, and the rate, feedback and update jobs it
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private Application app;

    @Before
    public void fresh() {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
    }

    @Test(timeout = 120000)
    public void mainScreenOpensSettingsWhoseToolbarSwitchSwapsThePermanentNotification() {
        // The main activity is built with its own createIntent, and the settings icon is expected
        // to start SettingActivity, not open it in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app, "from_back_page")).setup().get();
        main.findViewById(R.id.iv_main_setting).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        View switcher = settings.binding.notificationSwitcher;
        // In a fresh process the toolbar switch starts out selected.
        assertTrue(switcher.isSelected());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The first click turns the toolbar off in AppSettings and on the switch, and reposts
        // notification 8001 with the normal permanent layout.
        switcher.performClick();
        assertFalse(AppSettings.isToolBarOpen());
        assertFalse(switcher.isSelected());
        assertEquals(R.layout.notification_normal_permanent_api31, shadowOf(manager).getNotification(8001).contentView.getLayoutId());

        // The second click turns it back on, and the same notification id now carries the toolbar
        // layout.
        switcher.performClick();
        assertTrue(AppSettings.isToolBarOpen());
        assertEquals(R.layout.notification_toolbar_api31, shadowOf(manager).getNotification(8001).contentView.getLayoutId());
    }

    @Test(timeout = 120000)
    public void fourStarsOpenFeedbackAndFiveTheStorePage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        rate(settings, 4);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Four stars lead to feedback and leave "user_already_scored" false.
        assertFalse(PrefsHelper.getBooleanDefault("user_already_scored", false));

        // Five stars open a view intent aimed at the store package, with the app's package id as
        // the "id" query parameter, and record the user as having scored.
        rate(settings, 5);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("com.easycleaner.cleaner", store.getData().getQueryParameter("id"));
        assertTrue(PrefsHelper.getBooleanDefault("user_already_scored", false));
    }

    @Test(timeout = 120000)
    public void feedbackSendsTheDeviceInfoToTheOnlyMailApp() {
        // Registers exactly one activity that accepts ACTION_SEND in the default category with
        // message/rfc822, so a query for mail apps finds only this one.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        PackageInfo info = new PackageInfo();
        info.packageName = gmail.getPackageName();
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The MIME type is a fixed literal, so the checked exception is only rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gmail, filter);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.switcherFeedback.performClick();
        Intent feedback = shadowOf(app).getNextStartedActivity();
        // FeedbackActivity is built from the intent settings started; during setup it starts the
        // mail intent read on the next line.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // With one mail app found, the mail is addressed straight to its component instead of
        // going through a chooser.
        assertEquals(gmail, mail.getComponent());
        // The first EXTRA_EMAIL entry is this case's recipient, and the body carries the device
        // model.
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Model: " + Build.MODEL));
        // The phone's memory as /proc/meminfo gives it.
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains("RAM: 0M"));
        // The activity finishes once it has handed the mail on.
        assertTrue(activity.isFinishing());
    }

    @Test(timeout = 120000)
    public void withoutAMailAppFeedbackOffersAChooserForTheAppAddress() {
        // No mail app is registered here, so the SEND intent is wrapped in ACTION_CHOOSER. The
        // recipient differs from the one-mail-app case, and the body carries the brand.
        Robolectric.buildActivity(FeedbackActivity.class).setup();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Brand: " + Build.BRAND));
    }

    @Test(timeout = 120000)
    public void aForcedUpdateFromTheUpdateCheckCannotBeDismissed() {
        // The update config is stored under KEY_SELF_UPDATE_CONFIG in the "__global_config__"
        // store, with force_update true.
        PrefsHelper.putString(SettingActivity.KEY_SELF_UPDATE_CONFIG,
                "{\"version_code\":999999,\"force_update\":true,\"desc\":\"New version\"}", "__global_config__");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.switcherCheckForUpdate.performClick();

        SelfUpdateDialog dialog = (SelfUpdateDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the later button. Neither back nor the update button closes the
        // dialog.
        assertEquals(View.GONE, dialog.laterButton.getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.updateButton.performClick();
        assertTrue(dialog.isShowing());
    }

    /**
     * Opens the rating dialog, sets the star bar's rating and taps submit; the looper is idled
     * after opening and after submitting so the dialog and its result take effect.
     */
    private void rate(SettingActivity settings, int stars) {
        settings.binding.switcherFiveStarRate.performClick();
        ShadowLooper.idleMainLooper();
        FiveStarDialog dialog = settings.fiveStarDialog;
        // FiveStarView reports (int)(rating + 1) stars.
        dialog.binding.starBar.rating = stars - 0.5f;
        // Phone.tap finds the view with the submit text under the dialog's root and clicks it.
        Phone.tap(dialog.binding.getRoot(), settings.getString(R.string.txt_five_dialog_btn_submit));
        ShadowLooper.idleMainLooper();
    }
}
