/*
 * Back-key handler for the duplicate-file presenter's dialog. Back logs the clean-close popup
 * event for the presenter's activity and dismisses whichever dialog delivered the key.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class CloseDialogKeyListener implements DialogInterface.OnKeyListener {
    public final DuplicateFilePresenter presenter;

    public CloseDialogKeyListener(DuplicateFilePresenter duplicateFilePresenter) {
        this.presenter = duplicateFilePresenter;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Other keys return false and fall through to the dialog's default handling.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PopupReporter.reportCleanClose(presenter.activity);
        dialogInterface.dismiss();
        // True consumes the Back event, so the dialog's built-in cancel handling is skipped.
        return true;
    }
}
