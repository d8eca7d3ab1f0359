/*
 * Handles the back key on the given PermissionDialog. It records a dialog_close event with the
 * dialog's negativeText as the extra, dismisses the dialog and consumes the key. Other keys return
 * false.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.statistics.StatisticsTracker;

import com.belreria.cleaner.dialog.PermissionDialog;

public final class PermissionDialogKeyListener implements DialogInterface.OnKeyListener {
    public final PermissionDialog dialog;

    public PermissionDialogKeyListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StatisticsTracker.getInstance().recordEventWithExtra("not_permission_dialog", "dialog_close", dialog.negativeText);
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
