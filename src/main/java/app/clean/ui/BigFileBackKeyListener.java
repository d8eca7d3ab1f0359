package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class BigFileBackKeyListener implements DialogInterface.OnKeyListener {
    public final VideoCleanController controller;

    public BigFileBackKeyListener(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        VideoCleanController videoCleanController = this.controller;
        // Only back (key code 4) is handled. Other keys return false and reach the dialog.
        if (i != 4) {
            return false;
        }
        PopupReporter.reportFileOpenClose(videoCleanController.activity);
        videoCleanController.confirmDialog.dismiss();
        // The field is cleared so the controller no longer holds the dismissed dialog.
        videoCleanController.confirmDialog = null;
        return true;
    }
}
