/*
 * Tests the big-file screen end to end. Files of an exact size are made by extending them with
 * RandomAccessFile, the screen is started through createIntent, and runUntil runs the main looper.
 * That wait ends once the presenter's trashCategory is set, meaning the scan is done, or once the
 * activity finishes, meaning cleaning led to the result page. scanSelectAndDelete ticks rows
 * through the adapter's callback, clears, confirms, and returns the CleanResult parceled for
 * FCResultActivity. The checks then cover which files remain on disk and the reported size.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

import app.clean.ui.BigFilePresenter;
import app.clean.viewmodel.TrashNode;
import app.cleaner.model.CleanResult;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

@RunWith(RobolectricTestRunner.class)
public class FC8BigFileActivityTest {
    /**
     * 1048576 bytes; 12 * MB and 13 * MB are computed as long, so every product stays exact.
     */
    private static final long MB = 1024 * 1024;

    @Before
    public void setUp() {
        Phone.grantStorage();
    }

    /**
     * setLength grows the file without writing its bytes, so files of many MB cost little time in
     * a test; the parent folders are created first because the path includes a subfolder.
     */
    private File bigFile(String path, long size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * && binds tighter than ||, so finishing always ends the wait. trashCategory counts only when
     * scanOnly is true. Trace: with scanOnly false, a scan that is already done does not stop the
     * wait; only the finish after cleaning does.
     */
    private static void runUntil(FC8BigFileActivity activity, boolean scanOnly) throws InterruptedException {
        Phone.idleUntil(() -> activity.isFinishing()
                || scanOnly && ((BigFilePresenter) activity.worker).trashCategory != null, 20000);
    }

    /** Scans, lets select pick rows of the result list, deletes them and returns the result page's result. */
    private CleanResult scanSelectAndDelete(FC8BigFileActivity activity, int... rows) throws Exception {
        // Calling this again after a completed scan returns at once, because trashCategory is
        // already set.
        runUntil(activity, true);
        List<?> items = activity.adapter.items;
        for (int row : rows) {
            // Row numbers index adapter.items as currently shown, so expanded children count as
            // rows.
            TrashNode node = (TrashNode) items.get(row);
            // Goes through the same callback a tick on the row would use, so the presenter's
            // selection and size update as they would after a tap.
            activity.adapter.callback.onItemSelected(node, true);
        }
        activity.binding.scanResultList.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BigFilePresenter) activity.worker).clearDialog.binding.cancelButton.performClick();
        runUntil(activity, false);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("intent_key_result_head_model");
    }

    private FC8BigFileActivity start() {
        FC8BigFileActivity activity = Robolectric.buildActivity(FC8BigFileActivity.class,
                FC8BigFileActivity.createIntent(RuntimeEnvironment.getApplication(), "from_main_icon"))
                .setup().get();
        Phone.showWindow(activity);
        return activity;
    }

    @Test
    public void bigFilesAreFoundSelectedDeletedAndTheResultPageShowsTheirSize() throws Exception {
        File movie = bigFile("Movies/holiday.mp4", 12 * MB);
        // 1 MB is below the size the scan lists: only the 12 MB file makes up trashCategory.size
        // and the single list row.
        File small = bigFile("Movies/clip.mp4", MB);

        FC8BigFileActivity activity = start();
        runUntil(activity, true);
        BigFilePresenter presenter = (BigFilePresenter) activity.worker;
        assertEquals(12 * MB, presenter.trashCategory.size);
        assertEquals(1, activity.adapter.items.size());
        // Clear stays disabled until something is ticked.
        assertFalse(activity.binding.scanResultList.clearButton.isEnabled());

        CleanResult result = scanSelectAndDelete(activity, 0);

        assertFalse(movie.exists());
        assertTrue(small.exists());
        assertEquals(8, result.type);
        assertEquals(12 * MB, result.size);
    }

    @Test
    public void selectingOneFileOfAGroupDeletesOnlyThatFile() throws Exception {
        File first = bigFile("Download/a.zip", 11 * MB);
        File second = bigFile("Download/b.zip", 13 * MB);

        FC8BigFileActivity activity = start();
        runUntil(activity, true);
        // Expanding the group lists its two files under it.
        TrashNode group = (TrashNode) activity.adapter.items.get(0);
        // Toggling the group at position 0 inserts its two children right after it, so items grows
        // from 1 to 3.
        new app.clean.video.GroupToggleClickListener(activity.adapter, group, 0).onClick(null);
        assertEquals(3, activity.adapter.items.size());
        // The order of the two children is not fixed by the test, so the chosen file is read from
        // the node and the checks below branch on it.
        TrashNode child = (TrashNode) activity.adapter.items.get(1);
        File chosen = new File(child.trashInfo.path);

        CleanResult result = scanSelectAndDelete(activity, 1);

        assertFalse(chosen.exists());
        assertTrue(first.equals(chosen) ? second.exists() : first.exists());
        // Ticking one child must not mark the whole group as selected.
        assertFalse(group.trashInfo.isSelected);
        // Trace: if the chosen file is a.zip, the expected size is 11 * MB = 11534336 bytes;
        // otherwise it is 13 * MB.
        assertEquals(chosen.equals(first) ? 11 * MB : 13 * MB, result.size);
    }
}
