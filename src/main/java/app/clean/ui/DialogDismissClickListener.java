package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final WhatsappCleanController host;

    public DialogDismissClickListener(WhatsappCleanController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        PopupReporter.reportCleanClose(host.activity);
        host.confirmDialog.dismiss();
    }
}
