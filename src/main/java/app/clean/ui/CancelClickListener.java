/*
 * Click handler for the cancel button of BigFilePresenter's clear dialog: it dismisses that
 * dialog, then reports the clean-close event for the presenter's activity.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: BigFilePresenter
public final class CancelClickListener implements View.OnClickListener {
    public final BigFilePresenter target;

    public CancelClickListener(BigFilePresenter bigFilePresenter) {
        this.target = bigFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        target.clearDialog.dismiss();
        PopupReporter.reportCleanClose(target.activity);
    }
}
