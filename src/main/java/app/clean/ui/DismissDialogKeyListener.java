package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

/**
 * Back-key handler that reports the close and dismisses the controller's clean dialog.
 */
public final class DismissDialogKeyListener implements DialogInterface.OnKeyListener {
    public final WhatsappCleanController controller;

    public DismissDialogKeyListener(WhatsappCleanController whatsappCleanController) {
        this.controller = whatsappCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        WhatsappCleanController whatsappCleanController = this.controller;
        // Key code 4 is KEYCODE_BACK. Other keys return false and are left to the dialog.
        if (i != 4) {
            return false;
        }
        PopupReporter.reportFileOpenClose(whatsappCleanController.activity);
        whatsappCleanController.cleanDialog.dismiss();
        // cleanDialog is nulled after dismissing, so it must be non-null whenever this listener
        // fires.
        whatsappCleanController.cleanDialog = null;
        return true;
    }
}
