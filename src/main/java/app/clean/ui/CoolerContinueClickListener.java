/*
 * Bound to one DeviceCoolerPresenter, whose activity is used for the report and whose dialog field
 * must be non-null when the click arrives.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

/**
 * The continue choice on the back-confirm dialog reports the click and only dismisses the dialog,
 * so the screen stays open.
 */
public final class CoolerContinueClickListener implements View.OnClickListener {
    public final DeviceCoolerPresenter presenter;

    public CoolerContinueClickListener(DeviceCoolerPresenter deviceCoolerPresenter) {
        this.presenter = deviceCoolerPresenter;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportBackConfirmContinue(presenter.activity);
        // The presenter keeps its dialog reference after this dismissal.
        presenter.dialog.dismiss();
    }
}
