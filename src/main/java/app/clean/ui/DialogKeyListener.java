package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final DuplicateFilePresenter host;

    public DialogKeyListener(DuplicateFilePresenter host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        DuplicateFilePresenter host = this.host;
        if (keyCode == 4) {
            PopupReporter.reportFileOpenClose(host.activity);
            host.scanDialog.dismiss();
            host.scanDialog = null;
            return true;
        }
        return false;
    }
}
