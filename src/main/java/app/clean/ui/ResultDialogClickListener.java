/*
 * Click handler that closes BigFilePresenter's confirm dialog after reporting the file-open close
 * event, then clears the presenter's reference to it.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: BigFilePresenter
public final class ResultDialogClickListener implements View.OnClickListener {
    public final BigFilePresenter target;

    public ResultDialogClickListener(BigFilePresenter bigFilePresenter) {
        this.target = bigFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportFileOpenClose(target.activity);
        target.confirmDialog.dismiss();
        // Leaves confirmDialog null after dismissal, so the presenter no longer refers to a closed
        // dialog.
        target.confirmDialog = null;
    }
}
