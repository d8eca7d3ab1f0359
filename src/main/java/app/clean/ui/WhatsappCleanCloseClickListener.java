/*
 * Closes the controller's clean dialog: a click reports the close through PopupReporter with the
 * controller's activity, dismisses the dialog and then clears the controller's reference to it.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: WhatsappCleanController
public final class WhatsappCleanCloseClickListener implements View.OnClickListener {
    public final WhatsappCleanController target;

    public WhatsappCleanCloseClickListener(WhatsappCleanController whatsappCleanController) {
        this.target = whatsappCleanController;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportFileOpenClose(target.activity);
        target.cleanDialog.dismiss();
        target.cleanDialog = null;
    }
}
