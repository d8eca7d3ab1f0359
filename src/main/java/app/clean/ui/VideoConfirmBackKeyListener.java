/*
 * Back-key handler for the video controller's confirm dialog: it reports a file-open close, then
 * dismisses the controller's confirmDialog rather than the dialog that sent the key.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class VideoConfirmBackKeyListener implements DialogInterface.OnKeyListener {
    public final VideoCleanController controller;

    public VideoConfirmBackKeyListener(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only back is handled. Other keys return false and reach the dialog.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Uses the file-open close event, unlike the clean-close event that the other video
        // listener reports.
        PopupReporter.reportFileOpenClose(controller.activity);
        controller.confirmDialog.dismiss();
        // The field is cleared so the controller no longer holds the dismissed dialog.
        controller.confirmDialog = null;
        return true;
    }
}
