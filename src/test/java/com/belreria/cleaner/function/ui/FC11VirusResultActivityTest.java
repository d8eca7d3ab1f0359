/*
 * Checks the virus result page's handling of app threats: which found apps are listed, and how an
 * app leaves the list. An app can leave through a system uninstall, a package-removed broadcast or
 * the whitelist, and a whitelisted app can be listed again. Each test installs apps with
 * Phone.installApp, builds threats with threat() and opens the page with open(), which lays out
 * the list so rows have view holders. The row counts show one extra row ahead of each kind of
 * item. One app threat gives two rows, with the app at row 1. An app threat plus a clipboard
 * threat give four, and an empty list gives zero.
 */
package com.belreria.cleaner.function.ui;

import static com.belreria.cleaner.Phone.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.cleaner.model.CleanResult;
import app.cleaner.model.virus.ClipboardThreat;
import app.cleaner.model.virus.PackageThreat;
import app.cleaner.model.virus.VirusItem;
import app.cleaner.scan.model.ScanMessage;
import app.cleaner.scan.model.ScanRecordInfo;
import app.helper.AppHelper;
import app.util3.PrefsHelper;
import app.util4.AppListManager;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.easycleaner.cleaner.R;

/**
 * The result page's rules for app threats: which are listed, and how an app leaves the list.
 * The threats are made as the engine's handler makes them from a scan message.
 */
@RunWith(RobolectricTestRunner.class)
public class FC11VirusResultActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cached preferences from an earlier test are dropped, so a whitelist written by one test
        // is not seen by the next.
        PrefsHelper.preferencesCache.clear();
        // Robolectric keeps static state between tests: the app list manager whose receiver the
        // application registered stays, its list and package manager are this run's.
        AppListManager.getInstance().appList = null;
        // Gives the shared manager this run's package manager, so apps installed by the test are
        // the ones it sees.
        AppListManager.getInstance().packageManager = app.getPackageManager();
    }

    /**
     * Fills a ScanMessage the way a scan result arrives (danger level 8, a trojan threat type, two
     * aliases and two tags) and wraps it in a PackageThreat.
     */
    private static PackageThreat threat(String packageName) {
        ScanMessage message = new ScanMessage(new ScanRecordInfo(packageName));
        message.dangerLevel = 8;
        message.threatType = "Android.Trojan.Trojan";
        message.aliases = new String[]{"a", "payment"};
        message.tags = new String[]{"t", "privacy"};
        return new PackageThreat(message);
    }

    /** Opens the result page as the scan screen does when it found the given items. */
    private FC11VirusResultActivity open(VirusItem... found) {
        // Found items travel as a parcelable list under "result"; the func code 11 passed here
        // comes back as the CleanResult type when the page ends.
        Intent intent = new Intent(app, FC11VirusResultActivity.class)
                .putParcelableArrayListExtra("result", new ArrayList<>(Arrays.asList(found)))
                .putExtra("intent_key_from", "from_main_icon")
                .putExtra("key_result_page_func_code", 11);
        FC11VirusResultActivity activity = Robolectric.buildActivity(FC11VirusResultActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.list;
        // A RecyclerView binds no rows until it is measured and laid out, and without this
        // findViewHolderForAdapterPosition returns null.
        Phone.layOut(list, 1080, 1920);
        return activity;
    }

    private static String packageAt(FC11VirusResultActivity activity, int row) {
        // Only app rows hold a PackageThreat; asking for row 0 or a clipboard row would throw
        // ClassCastException.
        return ((PackageThreat) activity.adapter.items.get(row)).packageName;
    }

    @Test
    public void whitelistedAndSystemAppsAreNotListed() {
        installApp("com.example.game", "Game", 0);
        installApp("com.example.gamepad", "Gamepad", 0);
        installApp("com.example.tv", "TV", 0);
        // A launchable app that came with the phone.
        installApp("com.vendor.update", null, ApplicationInfo.FLAG_SYSTEM);
        // The whitelist is stored as a JSON array string of package names.
        PrefsHelper.putString("KEY_VIRUS_SCAN_WHITE_LIST", "[\"com.example.game\"]", null);
        // Another screen has loaded the app list by then.
        AppListManager.getInstance().getApps();

        FC11VirusResultActivity activity = open(threat("com.example.gamepad"), threat("com.vendor.update"),
                threat("com.example.tv"));

        // The whitelist entry matches as a prefix: "com.example.game" covers the gamepad too.
        assertEquals(2, activity.adapter.getItemCount());
        // Of the three threats, only the TV app is left, at row 1 below the extra row ahead of it.
        assertEquals("com.example.tv", packageAt(activity, 1));
    }

    @Test
    public void uninstallingAnAppThroughTheSystemRemovesItAndEndsOnTheResultPage() {
        installApp("com.example.tv", "TV", 0);
        FC11VirusResultActivity activity = open(threat("com.example.tv"));
        View card = activity.binding.list.findViewHolderForAdapterPosition(1).itemView;
        // An app threat's solve button reads as uninstall.
        assertEquals(app.getString(R.string.txt_virus_uninstall),
                ((TextView) card.findViewById(R.id.risk_result_solve)).getText().toString());

        card.findViewById(R.id.risk_result_solve).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, asked.intent.getAction());
        assertEquals(Uri.fromParts("package", "com.example.tv", null), asked.intent.getData());
        // The tap asks the system to uninstall the app through startActivityForResult with request
        // code 924, and the test sends back RESULT_OK the way the system would after removing the
        // app.
        assertEquals(924, asked.requestCode);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);

        // With its only app gone, the list empties entirely, and the page finishes and hands over
        // to FCResultActivity with type 11, the func code given in open.
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, ((CleanResult) next.getParcelableExtra("intent_key_result_head_model")).type);
    }

    @Test
    public void anAppRemovedElsewhereLeavesTheList() {
        installApp("com.example.tv", "TV", 0);
        FC11VirusResultActivity activity = open(threat("com.example.tv"), new ClipboardThreat());
        // Four rows: the app threat and the clipboard threat, each with the row ahead of it.
        assertEquals(4, activity.adapter.getItemCount());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.fromParts("package", "com.example.tv", null)));
        // The receiver runs on the main looper, so the broadcast only takes effect after idling.
        ShadowLooper.idleMainLooper();

        assertEquals(2, activity.adapter.getItemCount());
        assertTrue(activity.adapter.items.get(1) instanceof ClipboardThreat);
        // Besides the list, the TV threat, first in results, is also gone from remainingResults.
        assertFalse(activity.remainingResults.contains(activity.results.get(0)));
    }

    @Test(timeout = 30000)
    public void fixAllEndsWhenTheScreenHandlesAnItemBeforeTheRunWaits() throws Exception {
        FC11VirusResultActivity activity = open(new ClipboardThreat());

        // The screen holds the lock while Fix All starts, so it gets to the item first.
        activity.lock.lock();
        // emptyText starts Fix All. The 200 ms sleep gives its run real time to reach the held
        // lock, and idling then lets the main thread handle the clipboard item while the run is
        // still blocked.
        activity.binding.emptyText.performClick();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        activity.lock.unlock();

        // If the run waited on an item the screen had already handled, isBusy would stay true and
        // the page would not finish within 5 seconds.
        assertTrue(Phone.idleUntil(() -> !activity.isBusy.get(), 5000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ignoringAnAppOffersTheWhitelistAndAddingItThereRemovesIt() {
        installApp("com.example.tv", "TV", 0);
        FC11VirusResultActivity activity = open(threat("com.example.tv"));

        activity.binding.list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.risk_result_ignore).performClick();
        ShadowLooper.idleMainLooper();
        // Ignoring an app shows the whitelist dialog; its right button adds the app.
        assertTrue(activity.ignoreDialog.isVisible());
        activity.ignoreDialog.binding.rightButton.performClick();
        ShadowLooper.idleMainLooper();

        // The stored whitelist is read back as exactly that one package, and the page finishes
        // because its only item left.
        assertEquals(Collections.singletonList("com.example.tv"), AppHelper.getVirusScanWhiteList());
        assertTrue(activity.isFinishing());
    }

    @Test(timeout = 30000)
    public void anAppTakenOffTheWhitelistThereIsListedAgain() throws Exception {
        installApp("com.example.tv", "TV", 0);
        PrefsHelper.putString("KEY_VIRUS_SCAN_WHITE_LIST", "[\"com.example.tv\"]", null);
        FC11VirusResultActivity activity = open(threat("com.example.tv"), new ClipboardThreat());
        // The whitelisted TV app is filtered out, leaving only the clipboard threat's two rows.
        assertEquals(2, activity.adapter.getItemCount());

        shadowOf(activity).clickMenuItem(R.id.action_whitelist);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The whitelist menu item opens the whitelist screen with startActivityForResult and
        // request code 1002. That screen is then built from the same intent.
        assertEquals(1002, asked.requestCode);
        FC11VirusWhitelistActivity whitelist = Robolectric.buildActivity(FC11VirusWhitelistActivity.class,
                asked.intent).setup().get();
        // The whitelist screen loads its apps off the main thread, so this polls for up to 5
        // seconds until the adapter has any.
        Phone.idleUntil(() -> whitelist.whitelistAdapter.getItemCount() > 0, 5000);
        RecyclerView apps = whitelist.binding.list;
        // measure(0, 0) passes UNSPECIFIED specs; layout then creates the child views, so
        // getChildAt(0) is the first app's row.
        apps.measure(0, 0);
        apps.layout(0, 0, 1080, 1920);
        apps.getChildAt(0).findViewById(R.id.virus_whitelist_delete).performClick();

        assertTrue(AppHelper.getVirusScanWhiteList().isEmpty());
        // Deleting the last entry empties the stored whitelist, sets RESULT_OK and shows the empty
        // layout.
        assertEquals(Activity.RESULT_OK, shadowOf(whitelist).getResultCode());
        assertEquals(View.VISIBLE, whitelist.binding.emptyLayout.getVisibility());
        // Sending RESULT_OK back makes the result page rebuild its list from the found items: four
        // rows again, with the TV app at row 1.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals("com.example.tv", packageAt(activity, 1));
    }
}
