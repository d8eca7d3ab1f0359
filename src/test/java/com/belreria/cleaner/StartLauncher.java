/*
 * Starts the app once under Robolectric on a 360×640 dp xhdpi screen and logs what each screen
 * shows, but asserts nothing. start launches through Phone and waits. It then hands each screen it
 * ends on to show, which prints the activity's class and texts and the path of its screenshot. The
 * Agree tap and the tools-tab tap run only when asked for and only if their views are found. Last,
 * it waits briefly for notifications and prints each one's channel and layout.
 */
package com.belreria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a phone would and shows what its screens show: run it with
 * {@code mvn -B test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false}, adding
 * {@code -Dstart.agree=true} to tap Agree on the consent screen. It prints the texts of each
 * screen it ends on and saves screenshots under target/screens/. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = new Phone(app);
        phone.launch();
        // The same 8000 ms that StartTest allows between Agree and the main screen. Here it comes
        // before any tap, so screen 1 is whatever the launch settled on.
        phone.run(8000);
        show(phone.top(), "1-start");

        // Boolean.getBoolean reads a JVM system property, so this is false unless
        // -Dstart.agree=true is passed to the test JVM.
        if (Boolean.getBoolean("start.agree")) {
            View agree = phone.top().findViewById(com.easycleaner.cleaner.R.id.btnStart);
            // A null or hidden button skips both taps, and the run goes straight to the
            // notification check with only screen 1 saved.
            if (agree != null && agree.isShown()) {
                System.out.println("[tap] " + ((android.widget.TextView) agree).getText());
                agree.performClick();
                phone.run(8000);
                show(phone.top(), "2-after-agree");
                // Looked up on the new top activity after Agree. If that screen has no nav_tool
                // view, the run ends with two screens.
                View tools = phone.top().findViewById(com.easycleaner.cleaner.R.id.nav_tool);
                if (tools != null) {
                    System.out.println("[tap] tools tab");
                    tools.performClick();
                    phone.run(1000);
                    show(phone.top(), "3-tools-tab");
                }
            }
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives the app up to 5000 ms to post at least one notification. The loop below prints
        // whatever is there afterwards, which may be none.
        phone.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 5000);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("[notification] channel " + notification.getChannelId()
                    + (notification.contentView != null ? ", custom layout " + app.getResources().getResourceEntryName(notification.contentView.getLayoutId()) : ""));
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("[screen] " + activity.getClass().getName());
        for (String text : Phone.texts(activity)) {
            System.out.println("  " + text);
        }
        // Each name is unique per step, so the screenshots of one run do not overwrite each other.
        File file = Phone.screenshot(activity, new File("target/screens/" + name + ".png"));
        System.out.println("[screenshot] " + file.getPath());
    }
}
