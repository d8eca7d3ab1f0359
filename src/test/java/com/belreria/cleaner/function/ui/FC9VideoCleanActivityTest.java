/*
 * Runs video clean end to end. The test writes files of given sizes under the external storage
 * root and starts the screen with createIntent. It waits for the controller's loaded flag and
 * checks the categories it built. Then it lays out the result list so a row can be ticked,
 * confirms through the controller's dialog, and waits for the engine's clear thread and the clean
 * animation before the screen finishes. The CleanResult is read from the intent started on the
 * application, since the result page is started there.
 */
package com.belreria.cleaner.function.ui;

import static com.belreria.cleaner.Phone.idleUntil;
import static com.belreria.cleaner.Phone.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.base.BindingViewHolder;
import app.clean.ui.VideoCleanController;
import app.cleaner.model.CleanResult;
import app.ui.binding.AbstractImageButtonsBinding;
import app.ui.binding.AbstractScanContainerBinding;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

/**
 * Video clean from the tools tab: videos on the external storage are grouped by the folder they
 * sit in; one group is selected and deleted, and the result page opens with its size.
 */
@RunWith(RobolectricTestRunner.class)
public class FC9VideoCleanActivityTest {

    /**
     * Application context; the result page's intent is read from its shadow.
     */
    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Phone.grantStorage();
        Phone.reportHostUnreachable();
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
    }

    @Test
    public void videosGroupedByFolderAreSelectedAndDeleted() throws Exception {
        // The third argument sets the file's size; the final check expects 3000, the Movies file's
        // size.
        File movie = write(root, "Movies/holiday.mp4", 3000);
        File clip = write(root, "DCIM/Camera/clip.mp4", 5000);
        // A text file beside a video must not join the DCIM group, which keeps one video.
        write(root, "DCIM/Camera/notes.txt", 100);

        FC9VideoCleanActivity activity = Robolectric.buildActivity(FC9VideoCleanActivity.class,
                FC9VideoCleanActivity.createIntent(app, "from_main_icon")).setup().get();
        VideoCleanController controller = (VideoCleanController) activity.worker;
        // Waits up to 30000 ms; loaded is set once the scan has built categories.
        assertTrue(idleUntil(() -> controller.loaded, 30000));

        assertEquals(2, controller.categories.size());
        // The Camera subfolder's video is grouped under its top folder, DCIM, and DCIM is listed
        // before Movies.
        assertEquals("DCIM", controller.categories.get(0).name);
        assertEquals(1, controller.categories.get(0).videos.size());
        assertEquals("Movies", controller.categories.get(1).name);

        // tick the Movies group in the list
        AbstractScanContainerBinding binding = (AbstractScanContainerBinding) activity.binding;
        RecyclerView list = binding.scanResultLayout.resultList;
        // Without a measured size the list binds no rows, and findViewHolderForAdapterPosition
        // would return null.
        Phone.layOut(list, 360, 640);
        // Adapter position 1 matches categories index 1, the Movies group; the final size of 3000
        // confirms that this group was the one cleaned.
        BindingViewHolder row = (BindingViewHolder) list.findViewHolderForAdapterPosition(1);
        ((AbstractImageButtonsBinding) row.binding).firstIcon.performClick();
        assertTrue(binding.scanResultLayout.clearButton.isEnabled());

        binding.scanResultLayout.clearButton.performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = controller.progressDialog;
        // The positive listener is called directly, with the dialog's cancelButton passed as the
        // clicked view.
        confirm.config.positiveListener.onClick(confirm.binding.cancelButton);
        // Robolectric cuts the clean animation's endless loop to one repeat, so the engine's
        // clear thread is let finish and post its result before the animation may run.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // If no thread by that name is alive, nothing is joined; each join waits at most 10000
            // ms.
            if (thread.getName().equals("video-clear")) {
                thread.join(10000);
            }
        }
        // Robolectric keeps the window's visibility GONE, so Lottie holds the clean animation
        // until its drawable is shown, as the screen would show it.
        binding.toolbar.animation.getDrawable().setVisible(true, false);
        assertTrue(idleUntil(activity::isFinishing, 30000));

        assertFalse(movie.exists());
        assertTrue(clip.exists());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), result.getComponent().getClassName());
        CleanResult cleaned = result.getParcelableExtra("intent_key_result_head_model");
        // 9 is the type this screen reports; 3000 is the deleted video's size, while the DCIM clip
        // stays on disk.
        assertEquals(9, cleaned.type);
        assertEquals(3000L, cleaned.size);
    }
}
