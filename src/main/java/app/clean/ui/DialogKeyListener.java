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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PopupReporter.reportFileOpenClose(host.activity);
            host.scanDialog.dismiss();
            host.scanDialog = null;
            return true;
        }
        return false;
    }
}
