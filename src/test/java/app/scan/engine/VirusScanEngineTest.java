/*
 * Drives scan results through ScanController's handler under Robolectric: one test posts result
 * messages straight into the shared PreferenceStore, the other runs AvlScanTask on an installed
 * package while a Wi-Fi network is up. The ScanListener set in setUp collects reported items and
 * marks the run finished when onItems arrives. Singletons and cached preferences are reset before
 * each test so no state carries between them.
 */
package app.scan.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cleaner.core.avl.AvlManager;
import app.cleaner.engine.scan.AvlScanTask;
import app.cleaner.listener.ScanListener;
import app.cleaner.model.virus.PackageThreat;
import app.cleaner.model.virus.VirusItem;
import app.cleaner.scan.model.ScanMessage;
import app.cleaner.scan.model.ScanRecordInfo;
import app.util.SettingsHolder;
import app.util3.PrefsHelper;
import c.j.b.s.trash.animation.ScanController;

@RunWith(RobolectricTestRunner.class)
public class VirusScanEngineTest {
    private final List<VirusItem> found = new ArrayList<>();
    private boolean finished;
    private ScanController controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.preferencesCache.clear();
        // Nulling these instances gives each test a fresh AvlManager and SettingsHolder rather
        // than ones left by an earlier test.
        AvlManager.instance = null;
        SettingsHolder.instance = null;
        controller = new ScanController();
        controller.callback = new ScanListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onItems(List<VirusItem> items) {
                found.addAll(items);
                // onItems is the only place finished is set, so finished being true proves the
                // batch was delivered.
                finished = true;
            }

            @Override
            public void onProgress(int progress, Object currentItem) {
            }
        };
    }

    /**
     * Builds a result for one package at the given danger level, with every other message field
     * given a value.
     */
    private static ScanMessage message(String packageName, int dangerLevel) {
        ScanMessage message = new ScanMessage(new ScanRecordInfo(packageName));
        message.dangerLevel = dangerLevel;
        message.virusName = "v";
        message.virusDescs = new String[]{"d"};
        message.threatType = "Android.Trojan.Trojan";
        message.aliases = new String[]{"a", "payment"};
        message.tags = new String[]{"t", "privacy"};
        return message;
    }

    @Test
    public void onlyADangerLevelAboveFiveIsReportedAsAThreat() {
        PreferenceStore store = SettingsHolder.getInstance().preferences;
        // Pointing currentTarget at the controller's handler makes the store's messages reach the
        // controller.
        store.currentTarget = controller.handler;
        // total matches the two result messages that follow.
        store.total = 2;
        store.sendMessage(3, message("com.example.six", 6));
        store.sendMessage(3, message("com.example.five", 5));
        // Sent after both results; once the looper is idled, onItems has run and currentTarget is
        // cleared.
        store.sendMessage(5, Collections.emptyList());
        ShadowLooper.idleMainLooper();

        assertTrue(finished);
        // Level 6 is kept and level 5 is not, so the threshold is strictly above five.
        assertEquals(1, found.size());
        assertEquals("com.example.six", ((PackageThreat) found.get(0)).packageName);
        assertNull(store.currentTarget);
    }

    @Test
    public void onlineWithoutTheEnginesKeyTheScanEndsEmptyAndFreesTheEngine() throws Exception {
        // The empty temporary file serves as the package's source APK, so the task has a path to
        // scan.
        File apk = File.createTempFile("game", ".apk");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network puts the task on its online path.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // run() is called on the test thread, so the task does its work here and only its handler
        // messages wait for the looper.
        new AvlScanTask(controller.avlManager.engine, controller.handler,
                Collections.singletonList("com.example.game")).run();
        ShadowLooper.idleMainLooper();

        PreferenceStore store = SettingsHolder.getInstance().preferences;
        // total back at 0 and currentTarget null show the store was reset once the scan ended
        // empty.
        assertEquals(0, store.total);
        assertTrue(finished);
        assertTrue(found.isEmpty());
        assertNull(store.currentTarget);
    }
}
