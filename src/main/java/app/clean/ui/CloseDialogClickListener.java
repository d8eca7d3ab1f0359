/*
 * Click listener that reports the continue choice on the back-confirm popup for the presenter's
 * activity and then dismisses the presenter's clear dialog.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final DuplicateFilePresenter presenter;

    public CloseDialogClickListener(DuplicateFilePresenter duplicateFilePresenter) {
        this.presenter = duplicateFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        DuplicateFilePresenter duplicateFilePresenter = this.presenter;
        PopupReporter.reportBackConfirmContinue(this.presenter.activity);
        // This only dismisses, so presenter.clearDialog still points at the same dialog
        // afterwards.
        duplicateFilePresenter.clearDialog.dismiss();
    }
}
