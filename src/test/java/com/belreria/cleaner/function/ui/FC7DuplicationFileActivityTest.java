/*
 * Drives the duplicate-files screen end to end. Each test writes small files into the Download
 * folder, opens the screen with the same intent the tools menu item starts, and waits until the
 * presenter's scanFinished flag is set or the activity finishes. It then reads the presenter's
 * public state (groupItems, selection, dialogs) and taps the real buttons. Results are checked in
 * two places: the files on disk and the CleanResult parceled into the intent that starts
 * FCResultActivity. setUp must run before write, because write puts files into the folder that
 * setUp creates.
 */
package com.belreria.cleaner.function.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.clean.ui.DuplicateFilePresenter;
import app.cleaner.model.CleanResult;
import app.dialogs.FileTypeAdapter;
import app.home.list.DuplicateFile;
import app.home.list.DuplicateGroup;
import app.home.list.TreeNodeAdapter;
import app.tools.menu.DuplicateFileMenuItem;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.dialog.FileTypeDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.lib.widget.TreeListView;
import com.easycleaner.cleaner.R;

/**
 * Duplicate files from the tools tab: copies of one content are grouped, smart select keeps the
 * newest copy, delete removes the others and the result page shows their size; a found file opens
 * in a viewer through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
// The result list is a ListView: under Robolectric's legacy graphics its scroll bars never finish
// fading, so each frame asks for another and a looper that lets time pass never comes to rest.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FC7DuplicationFileActivityTest {
    /**
     * Download folder under the external storage root, rebuilt in every setUp; write puts files
     * here and the viewer test compares the dialog's path line with it.
     */
    private File dir;

    @Before
    public void setUp() {
        Phone.grantStorage();
        dir = new File(Environment.getExternalStorageDirectory(), "Download");
        // The result of mkdirs is ignored, since the folder may already exist from an earlier
        // test.
        dir.mkdirs();
    }

    /**
     * Writes the text as UTF-8, so the file's length is its byte count: "same picture" gives 12
     * bytes, which is the size the provider test expects.
     */
    private File write(String name, String content, long modified) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        // The timestamp is set only after the stream is closed, so the write itself cannot move
        // it; smart select uses these stamps to tell the older copy from the newer one.
        file.setLastModified(modified);
        return file;
    }

    /** Taps Duplicate files in the tools tab, opens the screen it starts and lets the scan end. */
    private FC7DuplicationFileActivity openFromToolsAndScan() throws InterruptedException {
        // A plain Activity hosts the menu item, so the intent the item starts can be read back
        // from that activity's shadow.
        Activity tools = Robolectric.buildActivity(Activity.class).setup().get();
        new DuplicateFileMenuItem(tools).onClick(false);
        // The screen is built from the very intent the item started, so it gets the same extras as
        // on the real path from the tools tab.
        Intent started = shadowOf(tools).getNextStartedActivity();
        FC7DuplicationFileActivity activity = Robolectric.buildActivity(FC7DuplicationFileActivity.class, started)
                .setup().get();
        Phone.showWindow(activity);
        DuplicateFilePresenter presenter = (DuplicateFilePresenter) activity.worker;
        // Waits up to 20000 ms. Finishing also ends the wait, because a scan with no duplicates
        // goes straight on to the result page, as the second test expects.
        Phone.idleUntil(() -> presenter.scanFinished || activity.isFinishing(), 20000);
        return activity;
    }

    private static CleanResult resultOf(FC7DuplicationFileActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen; this helper is meant to be called once per activity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra("intent_key_result_head_model");
    }

    @Test(timeout = 60000)
    public void copiesAreGroupedSmartSelectKeepsTheNewestAndDeleteShowsTheSizeOnTheResultPage() throws Exception {
        // The two photos share content and differ only in time (1000000 ms against 2000000 ms);
        // note.txt has other content and so must stay out of every group.
        File older = write("photo.jpg", "same picture", 1_000_000L);
        File newer = write("photo (1).jpg", "same picture", 2_000_000L);
        File other = write("note.txt", "something else", 1_000_000L);
        // 12 bytes, the size of the one copy that smart select should tick.
        long size = older.length();

        FC7DuplicationFileActivity activity = openFromToolsAndScan();
        DuplicateFilePresenter presenter = (DuplicateFilePresenter) activity.worker;
        assertEquals(1, presenter.groupItems.size());
        DuplicateGroup group = presenter.groupItems.get(0);
        assertEquals(2, group.files.size());
        // Trace: "photo (1).jpg" carries the later stamp, so it must be newest and unticked;
        // "photo.jpg" must be not newest and ticked. The selected size then equals one copy.
        for (DuplicateFile file : group.files) {
            boolean isNewer = file.info.filename.equals(newer.getName());
            assertEquals(isNewer, file.newest);
            assertEquals(!isNewer, file.info.isSelected);
        }
        assertEquals(size, presenter.getSelectedSize());

        // Delete only opens the confirm dialog. Idling shows it, tagButton confirms it, and the
        // screen finishes once it has started the result page.
        activity.binding.resultLayout.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        presenter.confirmDialog.binding.tagButton.performClick();
        Phone.idleUntil(activity::isFinishing, 20000);

        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(other.exists());
        CleanResult result = resultOf(activity);
        // 7 is the type this screen reports; the big-file and video tests expect 8 and 9.
        assertEquals(7, result.type);
        assertEquals(size, result.size);
    }

    @Test(timeout = 60000)
    public void filesOfEqualSizeButDifferentContentAreNotGrouped() throws Exception {
        // "one" and "two" are both 3 bytes, so a grouping by size alone would pair them; the empty
        // groupItems shows that the contents are compared.
        write("a.txt", "one", 1_000_000L);
        write("b.txt", "two", 1_000_000L);

        FC7DuplicationFileActivity activity = openFromToolsAndScan();

        assertTrue(((DuplicateFilePresenter) activity.worker).groupItems.isEmpty());
        // With nothing found, the result page still opens, with size 0.
        assertEquals(0, resultOf(activity).size);
    }

    @Test(timeout = 60000)
    public void openingAFoundFileStartsAViewerWithAContentUriOfTheProvider() throws Exception {
        write("photo.jpg", "same picture", 1_000_000L);
        write("photo (1).jpg", "same picture", 2_000_000L);
        FC7DuplicationFileActivity activity = openFromToolsAndScan();
        // The list must show at least one file row; tapFirstFileRow fails the test otherwise.
        tapFirstFileRow(activity.helper.treeListView);
        shadowOf(Looper.getMainLooper()).idle();

        // The file's dialog shows its folder on the path line and Cancel on the cancel button.
        DuplicateFilePresenter presenter = (DuplicateFilePresenter) activity.worker;
        assertEquals(dir.getPath(), presenter.scanDialog.binding.subtitleText.getText().toString());
        assertEquals(activity.getString(R.string.txt_dialog_btn_cancel), presenter.scanDialog.binding.cancelButton.getText().toString());
        // tagButton of the file's dialog opens the FileTypeDialog, which is looked up below by its
        // fragment tag.
        presenter.scanDialog.binding.tagButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FileTypeDialog types = (FileTypeDialog) activity.getSupportFragmentManager().findFragmentByTag("FileTypeDialog");
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // idle above must have let the dialog's list lay out position 3; tapping that row starts
        // the image viewer checked below.
        RecyclerView.ViewHolder photo = types.binding.recyclerView.findViewHolderForAdapterPosition(3);
        ((FileTypeAdapter.FileTypeViewHolder) photo).textView.performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // Without the read-grant flag the viewer could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.easycleaner.cleaner.provider", uri.getAuthority());
        // The provider resolves the URI to the file on the storage.
        try (Cursor found = activity.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(found.moveToFirst());
            assertEquals("photo.jpg", found.getString(found.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(12, found.getLong(found.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** Taps the first shown row of the list that shows a file. */
    private static void tapFirstFileRow(TreeListView list) {
        // Only attached children are searched, so a file row scrolled out of view is never tapped.
        // Each row keeps its view holder under the tag_convert key. Group header rows hold other
        // node data and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TreeNodeAdapter.NodeViewHolder holder = (TreeNodeAdapter.NodeViewHolder) row.getTag(R.id.tag_convert);
            if (holder.node.data instanceof DuplicateFile) {
                holder.root.performClick();
                return;
            }
        }
        throw new AssertionError("no file row shown");
    }
}
