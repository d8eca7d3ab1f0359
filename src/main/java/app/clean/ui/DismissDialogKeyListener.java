/*
 * Back-key handler that reports the file-open popup close and tears down the controller's clean
 * dialog rather than the dialog object passed in.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class DismissDialogKeyListener implements DialogInterface.OnKeyListener {
    public final WhatsappCleanController controller;

    public DismissDialogKeyListener(WhatsappCleanController whatsappCleanController) {
        this.controller = whatsappCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Other keys return false and are left to the dialog.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PopupReporter.reportFileOpenClose(controller.activity);
        // This dismisses controller.cleanDialog, not dialogInterface, and the field is nulled only
        // afterwards because the dismiss call goes through it.
        controller.cleanDialog.dismiss();
        controller.cleanDialog = null;
        // True consumes Back, so the dialog does not also cancel itself.
        return true;
    }
}
