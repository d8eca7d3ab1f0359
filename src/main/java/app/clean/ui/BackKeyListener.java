/*
 * Handles keys pressed while one of BigFilePresenter's dialogs is showing. A back press reports
 * the clean-close event for the presenter's activity and dismisses the dialog.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

// For: BigFilePresenter
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final BigFilePresenter target;

    public BackKeyListener(BigFilePresenter bigFilePresenter) {
        this.target = bigFilePresenter;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning false lets the dialog handle every other key itself.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PopupReporter.reportCleanClose(this.target.activity);
        dialogInterface.dismiss();
        // Returning true consumes the back press, so the dialog's own back handling does not run
        // for it.
        return true;
    }
}
