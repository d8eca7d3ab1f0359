/*
 * Close-button handler for the duplicate-file presenter, which must still hold a non-null
 * confirmDialog when the click arrives.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

/**
 * Reports the close action and dismisses the clean dialog. The presenter keeps its confirmDialog
 * reference.
 */
public final class DuplicateConfirmCloseListener implements View.OnClickListener {
    public final DuplicateFilePresenter controller;

    @Override
    public final void onClick(View view) {
        // Reported before the dismissal, using the presenter's activity.
        PopupReporter.reportCleanClose(controller.activity);
        controller.confirmDialog.dismiss();
    }

    public DuplicateConfirmCloseListener(DuplicateFilePresenter controller) {
        this.controller = controller;
    }
}
