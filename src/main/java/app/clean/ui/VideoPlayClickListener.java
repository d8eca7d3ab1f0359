package app.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.feedback.PopupReporter;
import app.home.list.VideoItem;

import app.util3.AppUtils;

import java.io.File;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final VideoCleanController controller;
    public final boolean[] checked;
    public final VideoItem item;

    @Override
    public final void onClick(View view) {
        boolean[] checked = this.checked;
        PopupReporter.reportFileOpenOpen(controller.activity);
        checked[0] = true;
        String playPath = item.info.playPath;
        if(!TextUtils.isEmpty(playPath)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                // NEW_TASK is required because the intent is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Read permission lets the receiving viewer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Context context = AppUtils.appContext;
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.easycleaner.cleaner.provider", new File(playPath)) : Uri.fromFile(new File(playPath));
                intent.setDataAndType(uri, "video/*");
                AppUtils.appContext.startActivity(intent);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }

        // confirmDialog must be set when this runs. It is dismissed even when the play path was
        // empty.
        controller.confirmDialog.dismiss();
        controller.confirmDialog = null;
    }

    public VideoPlayClickListener(VideoCleanController controller, boolean[] checked, VideoItem item) {
        this.controller = controller;
        this.checked = checked;
        this.item = item;
    }
}
