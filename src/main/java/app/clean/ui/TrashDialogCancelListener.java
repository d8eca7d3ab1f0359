/*
 * Handles the continue choice in the big-file back-confirm dialog by reporting it and dismissing
 * the presenter's scan dialog. The field still references the dialog afterwards.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class TrashDialogCancelListener implements View.OnClickListener {
    public final BigFilePresenter holder;

    public TrashDialogCancelListener(BigFilePresenter bigFilePresenter) {
        this.holder = bigFilePresenter;
    }

    @Override
    public void onClick(View view) {
        PopupReporter.reportBackConfirmContinue(this.holder.activity);
        this.holder.scanDialog.dismiss();
    }
}
