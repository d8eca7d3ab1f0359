package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: WhatsappCleanController
public final class CloseDialogClickListener2 implements View.OnClickListener {
    public final WhatsappCleanController target;

    public CloseDialogClickListener2(WhatsappCleanController whatsappCleanController) {
        this.target = whatsappCleanController;
    }

    @Override
    public final void onClick(View view) {
        WhatsappCleanController controller = this.target;
        PopupReporter.reportFileOpenClose(controller.activity);
        controller.cleanDialog.dismiss();
        controller.cleanDialog = null;
    }
}
