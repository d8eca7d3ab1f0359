/*
 * Handles the "continue" choice on the power-save back-confirm dialog: it reports the click and
 * closes the dialog, leaving the user on the current page.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class DismissClickListener implements View.OnClickListener {
    public final PowerSavePresenter presenter;

    public DismissClickListener(PowerSavePresenter powerSavePresenter) {
        this.presenter = powerSavePresenter;
    }

    @Override
    public final void onClick(View view) {
        PowerSavePresenter powerSavePresenter = this.presenter;
        PopupReporter.reportBackConfirmContinue(powerSavePresenter.activity);
        powerSavePresenter.dialog.dismiss();
    }
}
