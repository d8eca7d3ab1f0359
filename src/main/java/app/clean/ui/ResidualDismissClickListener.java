/*
 * Click handler for the "continue" choice of ResidualScanPresenter's back-confirmation dialog: it
 * reports that the user stayed and only dismisses the dialog.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: ResidualScanPresenter
public final class ResidualDismissClickListener implements View.OnClickListener {
    public final ResidualScanPresenter target;

    public ResidualDismissClickListener(ResidualScanPresenter residualScanPresenter) {
        this.target = residualScanPresenter;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportBackConfirmContinue(target.activity);
        target.dialog.dismiss();
    }
}
