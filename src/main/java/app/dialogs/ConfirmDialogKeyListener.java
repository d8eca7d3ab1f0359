/*
 * Closes the given ConfirmDialog when the back key arrives and returns true to consume it. Every
 * other key returns false, so the dialog's own handling still runs.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belreria.cleaner.dialog.ConfirmDialog;

public final class ConfirmDialogKeyListener implements DialogInterface.OnKeyListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
