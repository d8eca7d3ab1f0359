/*
 * Consumes the back key on the big-file presenter's confirm dialog: it reports a file-open close,
 * dismisses the dialog and returns true; other keys pass through.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class BigFileConfirmKeyListener implements DialogInterface.OnKeyListener {
    public final BigFilePresenter holder;

    public BigFileConfirmKeyListener(BigFilePresenter bigFilePresenter) {
        this.holder = bigFilePresenter;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        PopupReporter.reportFileOpenClose(this.holder.activity);
        this.holder.confirmDialog.dismiss();
        // The reference is cleared so the presenter no longer holds the dismissed dialog.
        this.holder.confirmDialog = null;
        return true;
    }
}
