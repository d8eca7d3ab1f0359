/*
 * Exercises FC10WhatsappActivity against real files written under external storage, along with its
 * result page and its entry in the tools tab. setUp clears the preference cache and the cleaner
 * singletons, grants storage and installs the com.whatsapp package. Each test writes its files,
 * then calls openScanned. openScanned waits for the scan to finish and lays out the tree list so
 * that rows exist. tick clicks a row's check box, and cleanAndWait confirms the clear and waits
 * for the screen to finish. resultPage then reads the result page that was opened.
 */
package com.belreria.cleaner.function.ui;

import static com.belreria.cleaner.Phone.idleUntil;
import static com.belreria.cleaner.Phone.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowShortcutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.base.BaseBindingAdapter;
import app.clean.ui.WhatsappCleanController;
import app.cleaner.model.CleanResult;
import app.home.list.TreeNodeAdapter;
import app.tools.menu.JunkCleanMenuItem;
import app.tools.menu.WhatsappMenuItem;
import app.ui.binding.AbstractScanLottieBinding;
import app.ui.binding.ResultBaseBinding;
import app.util3.PrefsHelper;
import app.util4.ThreadUtil;
import c.j.b.s.trash.professional.ProfessionalClearHelper;
import c.j.b.s.trash.professional.ProfessionalClearManager;
import com.belreria.cleaner.Phone;
import com.belreria.cleaner.SplashActivity;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.main.MainActivity;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.lib.widget.TreeListView;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

/**
 * WhatsApp clean: the media under WhatsApp's folders are listed by category, the picked files and
 * categories are cleared, and the result page opens with their size; that page asks once for the
 * cleaner's home-screen shortcut. The tools tab lists the cleaner once WhatsApp is installed.
 */
@RunWith(RobolectricTestRunner.class)
public class FC10WhatsappActivityTest {

    private Application app;
    private File media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh install: no preferences kept from an earlier run.
        PrefsHelper.preferencesCache.clear();
        ProfessionalClearHelper.instance = null;
        ProfessionalClearManager.instance = null;
        Phone.grantStorage();
        Phone.install("com.whatsapp");
        Phone.reportHostUnreachable();
        // The media root the tests write into. Category folders such as "WhatsApp Images" go below
        // it.
        media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
    }

    private FC10WhatsappActivity openScanned() throws Exception {
        FC10WhatsappActivity activity = Robolectric.buildActivity(FC10WhatsappActivity.class,
                new Intent(app, FC10WhatsappActivity.class)).setup().get();
        // canExit is awaited for up to 30 s while the scan runs.
        assertTrue(idleUntil(() -> activity.canExit, 30000));
        TreeListView list = ((AbstractScanLottieBinding) activity.binding).resultLayout.treeList;
        // Lays the list out as 360 × 2000 px so that every row becomes an attached child. tick
        // only sees attached children.
        Phone.layOut(list, 360, 2000);
        return activity;
    }

    /** Ticks the check box of the list row that shows the given category or file. */
    private static void tick(FC10WhatsappActivity activity, Object data) {
        TreeListView list = ((AbstractScanLottieBinding) activity.binding).resultLayout.treeList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TreeNodeAdapter.NodeViewHolder row = (TreeNodeAdapter.NodeViewHolder)
                    list.getChildAt(i).getTag(R.id.tag_convert);
            // This is an identity comparison, so data must be the same object that createModel()
            // returns, not an equal copy.
            if (row.node.data == data) {
                row.checkBox.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + data);
    }

    private static void cleanAndWait(FC10WhatsappActivity activity) throws Exception {
        ((AbstractScanLottieBinding) activity.binding).resultLayout.clearButton.performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = ((WhatsappCleanController) activity.worker).confirmDialog;
        // Calls the dialog's positive listener directly. This is what starts the clear.
        confirm.config.positiveListener.onClick(confirm.binding.cancelButton);
        // Robolectric cuts the clean animation's endless loop to one repeat, so the clear on the
        // app's worker pool is let finish and post its result before the animation may run.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtil.EXECUTOR;
        // Polls every 10 ms, for at most 1000 rounds (about 10 s), until the worker pool has no
        // active task and an empty queue.
        for (int i = 0; i < 1000 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        // Robolectric keeps the window's visibility GONE, so Lottie holds the clean animation
        // until its drawable is shown, as the screen would show it.
        ((AbstractScanLottieBinding) activity.binding).toolbar.animation.getDrawable().setVisible(true, false);
        // The screen finishes once the clean animation has ended. 30 s is the limit for this.
        assertTrue(idleUntil(activity::isFinishing, 30000));
    }

    private static CleanResult resultPage() {
        // getNextStartedActivity removes the intent from the queue, so each result page can be
        // read only once.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getParcelableExtra("intent_key_result_head_model");
    }

    @Test
    public void mediaListedByCategoryAndCleared() throws Exception {
        // Phone.write gives the two files 2000 and 700 bytes, so the cleared size shows which one
        // went.
        File photo = write(media, "WhatsApp Images/IMG-1.jpg", 2000);
        File voice = write(media, "WhatsApp Voice Notes/PTT-1.opus", 700);

        FC10WhatsappActivity activity = openScanned();
        List<String> names = new ArrayList<>();
        // One category per folder that holds files. Empty folders add none, so two files give two
        // categories.
        for (ProfessionalCategory category : activity.createModel().getCategories()) {
            names.add(category.desc);
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("Images"));
        assertTrue(names.contains("Voice notes"));

        // Ticking the Images category row picks the whole category. The voice note is left alone.
        tick(activity, activity.createModel().getCategories().get(names.indexOf("Images")));
        cleanAndWait(activity);

        assertFalse(photo.exists());
        assertTrue(voice.exists());
        CleanResult cleaned = resultPage();
        assertEquals(10, cleaned.type);
        // Type 10 marks this cleaner's result. The size is the photo's 2000 bytes alone.
        assertEquals(2000L, cleaned.size);
    }

    /**
     * clearType 1 (images) clears the picked files one by one and keeps the category with what is
     * left; clearType 2 (stickers) clears the picked category whole.
     */
    @Test
    public void clearTypeDecidesFileOrWholeCategory() throws Exception {
        File picked = write(media, "WhatsApp Images/IMG-1.jpg", 2000);
        File kept = write(media, "WhatsApp Images/IMG-2.jpg", 1000);
        File sticker = write(media, "WhatsApp Stickers/s1.webp", 300);

        FC10WhatsappActivity activity = openScanned();
        List<ProfessionalCategory> categories = activity.createModel().getCategories();
        // The order of the categories is not fixed, so each one is found by its clearType rather
        // than its position.
        ProfessionalCategory images = categories.get(0).clearType == 1 ? categories.get(0) : categories.get(1);
        ProfessionalCategory stickers = categories.get(0).clearType == 2 ? categories.get(0) : categories.get(1);
        Object pickedInfo = images.professionalInfoList.get(
                images.professionalInfoList.get(0).path.equals(picked.getPath()) ? 0 : 1);
        tick(activity, pickedInfo);
        tick(activity, stickers);
        cleanAndWait(activity);

        assertFalse(picked.exists());
        assertTrue(kept.exists());
        assertFalse(sticker.exists());
        // The sticker category is gone, and the images category stays with IMG-2's 1000 bytes.
        assertEquals(1, activity.createModel().getCategories().size());
        assertEquals(1000L, images.size);
        // Reported size is 2000 for the picked image plus 300 for the sticker category, which
        // makes 2300.
        assertEquals(2300L, resultPage().size);
    }

    /** Opens a WhatsApp clean result page and lets its header animation end. */
    private FCResultActivity endedResultPage() {
        FCResultActivity page = Robolectric.buildActivity(FCResultActivity.class, FCResultActivity.createIntent(
                app, "from_main_icon", CleanResult.create(10, 2000L), 0)).setup().get();
        // Lottie runs the animation only once its drawable is shown (see cleanAndWait).
        ((ResultBaseBinding) page.binding).resultAnimation.getDrawable().setVisible(true, false);
        // Five seconds of main-looper time are enough for the header animation to end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull("the header animation ended", page.animator);
        return page;
    }

    /**
     * The first WhatsApp result page asks the launcher to pin a shortcut that opens the main screen,
     * the cleaner and the splash screen; the launcher's answer reaches CreateShortcutReceiver. Later
     * result pages ask no more.
     */
    @Test
    public void resultPageRequestsTheShortcutOnce() {
        // The log is cleared first because the test looks for the creation line under the
        // ShortcutV2 tag.
        ShadowLog.clear();
        endedResultPage();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        List<String> opened = new ArrayList<>();
        for (Intent intent : pinned.get(0).getIntents()) {
            opened.add(intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(MainActivity.class.getName(), FC10WhatsappActivity.class.getName(),
                SplashActivity.class.getName()), opened);
        // Idling delivers the launcher's answer, which logs the creation line checked below.
        ShadowLooper.idleMainLooper();
        String label = app.getString(R.string.txt_title_fc10_whatsapp);
        boolean created = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShortcutV2")) {
            // The label is used as both the id and the label in the expected log line.
            created |= item.msg.contains("shortcut created, id = " + label + ", label = " + label);
        }
        assertTrue(created);

        // Only the shortcut manager is reset. The preferences stay as the first page left them, so
        // the second page's empty pin list shows that it did not ask again.
        ShadowShortcutManager.reset();
        endedResultPage();
        assertTrue(app.getSystemService(ShortcutManager.class).getPinnedShortcuts().isEmpty());
    }

    /**
     * Where the launcher can't pin, the page shows the shortcut dialog; Add opens this app's
     * settings, and coming back once pinning is allowed the page asks for the shortcut.
     */
    @Test
    public void withoutPinSupportTheDialogLeadsToSettingsAndBack() {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The launcher now reports that it cannot pin, which makes the page fall back to its
        // dialog.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        FCResultActivity page = endedResultPage();
        assertTrue(page.shortcutDialog.isShowing());

        page.shortcutDialog.addNowButton.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings screen is opened for a result with request code 10, which the page handles
        // on return.
        assertEquals(10, settings.requestCode);
        assertFalse(page.shortcutDialog.isShowing());

        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        // The result is RESULT_CANCELED, yet the shortcut is pinned, so the page acts on whether
        // pinning is supported rather than on the result code.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    /** With WhatsApp installed the tools tab lists its cleaner after junk clean; the row opens it. */
    @Test
    public void toolsTabRowOpensTheCleaner() {
        // freshProcess resets state from setUp and earlier tests before the main screen is built.
        Phone.freshProcess(app);
        Activity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(app, "from_launcher")).setup().get();
        RecyclerView tools = Phone.toolsTab(main);
        List<?> items = ((BaseBindingAdapter) tools.getAdapter()).items;
        assertTrue(items.get(2) instanceof JunkCleanMenuItem);
        // Positions 2 and 3 count the rows the adapter puts ahead of the cleaners, so junk clean
        // must stay first and the chat-app cleaner second.
        assertTrue(items.get(3) instanceof WhatsappMenuItem);

        tools.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = null;
        // Drains every started intent and keeps only the last one, which is the one the row tap
        // opened.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started = next;
        }
        assertEquals(FC10WhatsappActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("from_main_icon", started.getStringExtra("intent_key_from"));
    }
}
