/*
 * Click handler for one duplicate-file entry. It reports the open, builds the full path from the
 * entry's directory and file name, opens that file from the presenter's activity, then closes and
 * drops the presenter's scan dialog.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.home.list.DuplicateFile;

import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;

import app.helper.AppHelper;

import java.io.File;

public final class DuplicateFileClickListener implements View.OnClickListener {
    public final DuplicateFilePresenter controller;
    public final DuplicateFile item;

    @Override
    public final void onClick(View view) {
        PopupReporter.reportFileOpenOpen(controller.activity);
        // For example, a path of /sdcard/Download and a filename of a.jpg give
        // /sdcard/Download/a.jpg on Android.
        String path = item.info.path + File.separator + item.info.filename;
        FC7DuplicationFileActivity activity = controller.activity;
        AppHelper.openFile(activity, path, 7, activity.fromSource, activity.resultFuncCode);
        // scanDialog must be non-null when this runs.
        controller.scanDialog.dismiss();
        controller.scanDialog = null;
    }

    public DuplicateFileClickListener(DuplicateFilePresenter controller, DuplicateFile item) {
        this.controller = controller;
        this.item = item;
    }
}
