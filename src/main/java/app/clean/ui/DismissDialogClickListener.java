/*
 * On click, reports the file-open popup close for the presenter's activity and dismisses the
 * presenter's scan dialog.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final DuplicateFilePresenter presenter;

    public DismissDialogClickListener(DuplicateFilePresenter duplicateFilePresenter) {
        this.presenter = duplicateFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        DuplicateFilePresenter duplicateFilePresenter = this.presenter;
        PopupReporter.reportFileOpenClose(this.presenter.activity);
        duplicateFilePresenter.scanDialog.dismiss();
        // The order matters: dismiss is reached through this field, so it has to run before the
        // field is set to null.
        duplicateFilePresenter.scanDialog = null;
    }
}
