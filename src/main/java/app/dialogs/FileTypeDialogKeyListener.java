/*
 * Dismisses the given FileTypeDialog on the back key and returns true to consume it. Any other key
 * returns false and goes to the dialog's default handling.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.belreria.cleaner.dialog.FileTypeDialog;

public final class FileTypeDialogKeyListener implements DialogInterface.OnKeyListener {
    public final FileTypeDialog dialog;

    public FileTypeDialogKeyListener(FileTypeDialog dialog) {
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
