/*
 * Runs the junk clean screen on files planted in external storage. Phone.idleUntilResultPage waits
 * for the intent to the shared result page, and the tests then read the worker's per-category
 * sizes and total. setUp clears the preferences cache and the static clean helper so that no
 * earlier test's clean is still counted. clean() serves the tests that only need the finished
 * worker. The other tests cover real deletion, backing out mid-run and the cool-down shortcut.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import c.j.b.s.trash.GeneralTrashClearHelper;
import app.cleaner.model.CleanResult;
import app.clean.ui.JunkCleanWorker;
import app.clean.viewmodel.JunkCategoryItem;
import app.ui.binding.ResultBaseBinding;
import app.util.FileSizeFormatter;
import app.util3.PrefsHelper;
import app.util3.AppSettings;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

@RunWith(RobolectricTestRunner.class)
public class FC1JunkCleanActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh install: no preferences kept from an earlier run, and no junk clean left
        // running by an earlier test's screen.
        PrefsHelper.preferencesCache.clear();
        GeneralTrashClearHelper.instance = null;
        // Both instance and refCount are reset, so the count starts from zero and does not carry
        // over a leftover screen's references.
        GeneralTrashClearHelper.refCount = 0;
        Phone.grantStorage();
    }

    private File write(String path, int size) throws IOException {
        return Phone.write(Environment.getExternalStorageDirectory(), path, size);
    }

    /**
     * Runs a whole clean from the main-icon intent and returns its worker, and fails if no result
     * page comes within 20000 ms.
     */
    private JunkCleanWorker clean() throws InterruptedException {
        FC1JunkCleanActivity activity = Robolectric.buildActivity(FC1JunkCleanActivity.class,
                FC1JunkCleanActivity.createIntent(app, "from_main_icon", true)).setup().get();
        assertNotNull(Phone.idleUntilResultPage(activity, 20000));
        return (JunkCleanWorker) activity.worker;
    }

    private static long sizeOf(JunkCleanWorker worker, int category) {
        // A category's byte count is kept in its timestamp field, and the sum check below relies
        // on that.
        return worker.itemsByType.get(category).timestamp;
    }

    @Test
    public void junkFilesAreFoundDeletedAndTheResultPageShowsTheCleanedSize() throws Exception {
        // com.some.app is installed and com.gone.app is not, so the two Android/data folders are
        // one installed app's cache and one absent app's leftovers.
        Phone.install("com.some.app");
        File residue = write("Android/data/com.gone.app/files/left.bin", 300 * 1024);
        File apk = write("Download/old.apk", 200 * 1024);
        File cache = write("Android/data/com.some.app/cache/c.bin", 100 * 1024);

        Intent intent = FC1JunkCleanActivity.createIntent(app, "from_main_icon", true);
        ActivityController<FC1JunkCleanActivity> controller =
                Robolectric.buildActivity(FC1JunkCleanActivity.class, intent).setup();
        FC1JunkCleanActivity activity = controller.get();

        // Null here would mean the 20000 ms ran out before the result page was started.
        Intent result = Phone.idleUntilResultPage(activity, 20000);
        assertNotNull(result);
        assertFalse(residue.exists());
        assertFalse(apk.exists());
        assertFalse(cache.exists());
        assertTrue(activity.isFinishing());

        CleanResult head = result.getParcelableExtra("intent_key_result_head_model");
        JunkCleanWorker worker = (JunkCleanWorker) activity.worker;
        assertEquals(1, head.type);
        // The head size equals the worker's total. It is only bounded below by 300 + 200 + 100 KiB
        // = 600 KiB, because categories left empty are given random sizes.
        assertEquals(worker.junkTotal, head.size);
        assertTrue(head.size >= 600 * 1024);

        FCResultActivity page = Robolectric.buildActivity(FCResultActivity.class, result).setup().get();
        ShadowLooper.idleMainLooper();
        String shown = ((ResultBaseBinding) page.binding).titleText.getText().toString();
        // The title shows the total as FileSizeFormatter prints it, and it appears exactly once
        // among the page's texts.
        assertTrue(shown, shown.contains(FileSizeFormatter.formatSize(head.size)));
        assertEquals(1, Collections.frequency(Phone.texts(page), shown));
    }

    @Test
    public void leavingWhileTheCategoriesAppearCleansNothing() throws Exception {
        File apk = write("Download/old.apk", 200 * 1024);
        ActivityController<FC1JunkCleanActivity> controller = Robolectric.buildActivity(FC1JunkCleanActivity.class,
                FC1JunkCleanActivity.createIntent(app, "from_main_icon", true)).setup();
        FC1JunkCleanActivity activity = controller.get();
        JunkCleanWorker worker = (JunkCleanWorker) activity.worker;
        // Waits, up to 20 s, until the worker has set notifyDelay, then backs out before any file
        // is deleted.
        assertTrue(Phone.idleUntil(() -> worker.notifyDelay > 0, 20000));

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Taps "Stop" in the worker's own dialog, not the activity's.
        Phone.tap(worker.dialog.binding.getRoot(), "Stop");
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // Ten seconds of looper time lets any delayed step run. The apk still existing shows that
        // nothing was deleted.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(apk.exists());
    }

    @Test
    public void withLittleJunkEveryEmptyCategoryButApkGetsARandomSizeInItsRange() throws Exception {
        JunkCleanWorker worker = clean();

        long mb = 1024 * 1024;
        // Nothing is planted, so category 34 stays at 0, while each other category must land
        // inside its own range, for example 31 between 200 and 500 MiB.
        assertEquals(0, sizeOf(worker, 34));
        assertInRange(sizeOf(worker, 31), 200 * mb, 500 * mb);
        assertInRange(sizeOf(worker, 36), mb, 20 * mb);
        assertInRange(sizeOf(worker, 32), 20 * mb, 50 * mb);
        assertInRange(sizeOf(worker, 33), mb, 10 * mb);
        assertInRange(sizeOf(worker, 323), mb, 20 * mb);
        long sum = 0;
        for (JunkCategoryItem item : worker.itemsByType.values()) {
            sum += item.timestamp;
        }
        // The total is the plain sum of the categories, random sizes included.
        assertEquals(sum, worker.junkTotal);
    }

    @Test
    public void withMoreThanTenMegabytesOnlyTheMemoryCategoryIsFilledIn() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/big.apk");
        apk.getParentFile().mkdirs();
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(apk, "rw")) {
            // setLength makes a 12 MiB file without writing its bytes, which is over the ten
            // megabytes in the test's name.
            file.setLength(12L * 1024 * 1024);
        }

        JunkCleanWorker worker = clean();

        // Category 34 now holds the apk's exact size, 31 still gets a random size, and 36 and 33
        // stay at 0.
        assertEquals(12L * 1024 * 1024, sizeOf(worker, 34));
        assertInRange(sizeOf(worker, 31), 200L * 1024 * 1024, 500L * 1024 * 1024);
        assertEquals(0, sizeOf(worker, 36));
        assertEquals(0, sizeOf(worker, 33));
    }

    @Test
    public void insideTheCoolDownTheScanIsSkippedForAnEmptyResultPage() {
        // With this time saved, createIntent points straight at the result page and not at the
        // junk clean screen.
        AppSettings.saveFunctionExcuseTime(1);

        Intent intent = FC1JunkCleanActivity.createIntent(app, "from_main_icon", true);

        assertEquals(FCResultActivity.class.getName(), intent.getComponent().getClassName());
        CleanResult head = intent.getParcelableExtra("intent_key_result_head_model");
        assertEquals(1, head.type);
        assertEquals(0, head.size);
    }

    private static void assertInRange(long value, long min, long max) {
        // Both bounds are inclusive, and the failure message shows the value and the range.
        assertTrue(value + " not in [" + min + ", " + max + "]", value >= min && value <= max);
    }
}
