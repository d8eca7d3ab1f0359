package com.belreria.cleaner.function.ui;

import static com.belreria.cleaner.function.ui.FC9VideoCleanActivityTest.waitFor;
import static com.belreria.cleaner.function.ui.FC9VideoCleanActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.clean.ui.WhatsappCleanController;
import app.cleaner.model.CleanResult;
import app.home.list.TreeNodeAdapter;
import app.ui.binding.AbstractScanLottieBinding;
import app.util3.AppUtils;
import app.wifi.HttpClientHolder;
import okhttp3.OkHttpClient;
import c.j.b.s.trash.professional.ProfessionalClearHelper;
import c.j.b.s.trash.professional.ProfessionalClearManager;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.lib.widget.TreeListView;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

/**
 * WhatsApp clean: the media under WhatsApp's folders are listed by category, the picked files and
 * categories are cleared, and the result page opens with their size.
 */
@RunWith(RobolectricTestRunner.class)
public class FC10WhatsappActivityTest {

    private Application app;
    private File media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtils.appContext = app;
        ProfessionalClearHelper.instance = null;
        ProfessionalClearManager.instance = null;
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // One external storage volume; reports to the statistics host fail here without leaving the
        // process.
        ShadowEnvironment.addExternalDir("storage");
        HttpClientHolder.getInstance().client = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("report host unreachable");
        }).build();
        media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
    }

    private FC10WhatsappActivity openScanned() throws Exception {
        FC10WhatsappActivity activity = Robolectric.buildActivity(FC10WhatsappActivity.class,
                new Intent(app, FC10WhatsappActivity.class)).setup().get();
        waitFor(() -> activity.canExit);
        TreeListView list = ((AbstractScanLottieBinding) activity.binding).resultLayout.treeList;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 2000);
        return activity;
    }

    /** Ticks the check box of the list row that shows the given category or file. */
    private static void tick(FC10WhatsappActivity activity, Object data) {
        TreeListView list = ((AbstractScanLottieBinding) activity.binding).resultLayout.treeList;
        for (int i = 0; i < list.getChildCount(); i++) {
            TreeNodeAdapter.NodeViewHolder row = (TreeNodeAdapter.NodeViewHolder)
                    list.getChildAt(i).getTag(R.id.tag_convert);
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
        confirm.config.positiveListener.onClick(confirm.binding.cancelButton);
        // Robolectric keeps the window's visibility GONE, so Lottie holds the clean animation
        // until its drawable is shown, as the screen would show it.
        ((AbstractScanLottieBinding) activity.binding).toolbar.animation.getDrawable().setVisible(true, false);
        waitFor(() -> activity.isFinishing());
    }

    private static CleanResult resultPage() {
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FCResultActivity.class.getName(), result.getComponent().getClassName());
        return result.getParcelableExtra("intent_key_result_head_model");
    }

    @Test
    public void mediaListedByCategoryAndCleared() throws Exception {
        File photo = write(media, "WhatsApp Images/IMG-1.jpg", 2000);
        File voice = write(media, "WhatsApp Voice Notes/PTT-1.opus", 700);

        FC10WhatsappActivity activity = openScanned();
        List<String> names = new ArrayList<>();
        for (ProfessionalCategory category : activity.createModel().getCategories()) {
            names.add(category.desc);
        }
        assertEquals(2, names.size());
        assertTrue(names.contains("Images"));
        assertTrue(names.contains("Voice notes"));

        tick(activity, activity.createModel().getCategories().get(names.indexOf("Images")));
        cleanAndWait(activity);

        assertFalse(photo.exists());
        assertTrue(voice.exists());
        CleanResult cleaned = resultPage();
        assertEquals(10, cleaned.type);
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
        assertEquals(1, activity.createModel().getCategories().size());
        assertEquals(1000L, images.size);
        assertEquals(2300L, resultPage().size);
    }
}
