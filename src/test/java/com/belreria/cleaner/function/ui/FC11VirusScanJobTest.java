/*
 * Runs the virus scan end to end under Robolectric. setUp installs one user app whose package file
 * is a readable APK copy and takes the device offline. scan() starts the scan through its menu
 * item and runs the Phone helper until the scan screen finishes, and the tests then read whatever
 * screen is last in phone.stack. The static singletons are cleared before every test so that
 * managers built in an earlier test are not reused. The three tests cover risks found and
 * resolved, no risk at all, and backing out while the scan still runs.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import app.clean.ui.VirusScanPresenter;
import app.cleaner.core.avl.AvlManager;
import app.cleaner.model.CleanResult;
import app.cleaner.model.virus.ClipboardThreat;
import app.cleaner.model.virus.UsbDebugThreat;
import app.tools.menu.VirusScanMenuItem;
import app.util.SettingsHolder;
import app.util4.AppListManager;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.easycleaner.cleaner.R;

/**
 * Virus scan from the tools tab: the three stages run over the installed user app, the result
 * page lists the privacy risks found, and fixing them ends on the shared result page.
 */
@RunWith(RobolectricTestRunner.class)
public class FC11VirusScanJobTest {
    private Application app;
    /**
     * Holds the activities this test started, newest last in phone.stack; top() and serve() act on
     * that list.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Phone.freshProcess(app);
        // Nulling the shared instances makes the code under test build them again for this test
        // rather than reuse ones holding an earlier test's packages or settings.
        AppListManager.instance = null;
        AvlManager.instance = null;
        SettingsHolder.instance = null;
        phone = new Phone(app);
        // A user app with its package file (a copy of an APK at hand), on a phone that is offline,
        // so the engine reads the file.
        File apk = File.createTempFile("notes", ".apk");
        // Any readable APK works, and the test application's own APK is the one on disk, so its
        // bytes are copied into the temp file.
        Files.copy(Paths.get(app.getApplicationInfo().sourceDir), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = apk.getPath();
        // Registering the package with the shadow package manager makes it the one user app the
        // scan sees, which is why scan() expects progress 1.
        shadowOf(app.getPackageManager()).installPackage(notes);
        // A null active network makes every connectivity query report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * on is 1 to turn USB debugging on and 0 to turn it off.
     */
    private static void setUsbDebugging(Application app, int on) {
        // The phone keeps adb_enabled in Global and answers Secure reads of it from there;
        // Robolectric keeps the two tables apart, so it is set in both.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, on);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, on);
    }

    /** Taps the tools tab's entry and lets the scan run until the screen it leads to is up. */
    private FC11VirusScanActivity scan() throws Exception {
        // The menu item needs an Activity to start from, so a throwaway one is built. The shadow
        // application records the started intent rather than launching it, so the intent is taken
        // from getNextStartedActivity and started through phone.
        new VirusScanMenuItem(Robolectric.buildActivity(Activity.class).setup().get()).onClick(false);
        FC11VirusScanActivity scan = (FC11VirusScanActivity) phone.start(shadowOf(app).getNextStartedActivity());
        // The limit is 20000 ms, and the assert after it tells a timeout apart from a finished
        // scan.
        phone.runUntil(scan::isFinishing, 20000);
        assertTrue(scan.isFinishing());
        // Brings up the activity the finishing scan started, so phone.top() is then the risk list
        // or the result page.
        phone.serve();
        // The engine went over the one user app.
        assertEquals(1, ((VirusScanPresenter) scan.worker).scanHelper.progress);
        return scan;
    }

    /**
     * Fails the test unless the activity is the shared result page, then returns the head model it
     * was started with.
     */
    private static CleanResult resultPage(Activity activity) {
        assertEquals(FCResultActivity.class, activity.getClass());
        return activity.getIntent().getParcelableExtra("intent_key_result_head_model");
    }

    @Test(timeout = 60000)
    public void clipboardAndUsbRisksAreListedAndFixingThemEndsOnTheResultPage() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clipboard holding text, together with USB debugging turned on, should give exactly the
        // two risk rows checked below.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "card 4000 1234"));
        setUsbDebugging(app, 1);

        scan();

        FC11VirusResultActivity result = (FC11VirusResultActivity) phone.top();
        RecyclerView list = result.binding.list;
        // The RecyclerView creates view holders only once it has a size, and without them
        // findViewHolderForAdapterPosition returns null.
        Phone.layOut(list, 1080, 1920);
        // Three rows: the two risks at positions 1 and 2, plus a row at position 0 that the test
        // does not inspect.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(result.adapter.items.get(1) instanceof ClipboardThreat);
        assertTrue(result.adapter.items.get(2) instanceof UsbDebugThreat);
        assertTrue(Phone.texts(result).contains(app.getString(R.string.txt_virus_hint_usb_enable)));

        // USB: its button asks, "solve" opens the developer settings, where the user turns it off.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.risk_result_solve).performClick();
        // Runs the posted click work so the dialog is shown before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(result.fixDialog.isVisible());
        result.fixDialog.binding.rightButton.performClick();
        ShadowLooper.idleMainLooper();
        // The settings screen is only recorded by the shadow, not opened, so the user's action
        // there is played by the next line.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, settings.getAction());
        setUsbDebugging(app, 0);
        // Pausing and resuming the top activity makes the list check again. USB debugging now
        // reads 0, so the list drops from 3 rows to 2.
        phone.stack.get(phone.stack.size() - 1).pause().resume();
        assertEquals(2, result.adapter.getItemCount());

        // Resolve all runs on a worker thread, which waits for the screen after each item; the
        // clipboard is cleared and, with nothing left, the result page shows.
        result.binding.emptyText.performClick();
        // hasWaiters exists only on ReentrantLock, and it throws IllegalMonitorStateException
        // unless the lock is held, hence the cast and the lock and unlock around the call.
        ReentrantLock lock = (ReentrantLock) result.lock;
        // Polls for up to 500 × 10 ms, about 5 s of real time. The main looper is idled only while
        // the worker waits on the condition, so the screen step it waits for runs and the worker
        // can go on to the next item.
        for (int i = 0; i < 500 && !result.isFinishing(); i++) {
            Thread.sleep(10);
            lock.lock();
            boolean waiting = lock.hasWaiters(result.condition);
            lock.unlock();
            if (waiting) {
                ShadowLooper.idleMainLooper();
            }
        }
        // A new ClipboardThreat reading false shows that the clipboard content was really cleared,
        // not only removed from the list.
        assertFalse(new ClipboardThreat().check());
        phone.serve();
        // The same head type is expected as on the no-risk path, so both paths end on the same
        // result page.
        assertEquals(11, resultPage(phone.top()).type);
    }

    @Test(timeout = 60000)
    public void withNoRiskTheScanGoesStraightToTheResultPage() throws Exception {
        // Debugging off and nothing put on the clipboard leaves no risk to list.
        setUsbDebugging(app, 0);

        scan();

        CleanResult head = resultPage(phone.top());
        assertEquals(11, head.type);
        // With nothing found, the page reports a size of 0.
        assertEquals(0, head.size);
    }

    @Test(timeout = 60000)
    public void leavingDuringTheScanAsksFirstAndThenNoResultOpens() throws Exception {
        setUsbDebugging(app, 1);
        // Robolectric would otherwise run the scan's animations to their end while the screen
        // comes up.
        ShadowChoreographer.setPaused(true);
        new VirusScanMenuItem(Robolectric.buildActivity(Activity.class).setup().get()).onClick(false);
        // Only serve() is called, not scan(), because the scan has to stay running for the back
        // press.
        phone.serve();
        FC11VirusScanActivity scan = (FC11VirusScanActivity) phone.top();

        scan.onBackPressed();
        // The dialog shows, then lays out on a later frame.
        for (int i = 0; i < 10 && (scan.exitDialog.binding == null || !scan.exitDialog.binding.cancelButton.isLaidOut()); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(scan.exitDialog.isAdded());
        assertFalse(scan.isFinishing());
        // Taps the dialog button whose text is "Stop".
        Phone.tap(scan.exitDialog.binding.getRoot(), "Stop");
        assertTrue(scan.isFinishing());
        // Stopping goes back to the main screen, named by class so the test needs no reference to
        // that class.
        assertEquals("com.belreria.cleaner.main.MainActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Takes the scan screen off the stack and drives it through pause, stop and destroy, as
        // the system would once it finishes.
        phone.stack.remove(phone.stack.size() - 1).pause().stop().destroy();

        // Ten seconds of looper time lets any delayed step of the stopped scan run. No started
        // intent afterwards shows that it opened no result.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
