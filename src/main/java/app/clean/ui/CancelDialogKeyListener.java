/*
 * Key listener for the controller's dialog. A Back press reports the clean-close event against the
 * controller's activity and then dismisses the dialog that delivered the key.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class CancelDialogKeyListener implements DialogInterface.OnKeyListener {
    public final WhatsappCleanController controller;

    public CancelDialogKeyListener(WhatsappCleanController whatsappCleanController) {
        this.controller = whatsappCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // For any other key it returns false, so the dialog's own handling applies.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PopupReporter.reportCleanClose(controller.activity);
        dialogInterface.dismiss();
        // Returning true marks Back as consumed, so the dialog's own cancel handling does not also
        // run.
        return true;
    }
}
