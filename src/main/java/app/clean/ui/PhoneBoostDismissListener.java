/*
 * Handles the continue choice in the phone boost back-confirm dialog. It reports the choice and
 * dismisses the dialog, leaving the boost screen running.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class PhoneBoostDismissListener implements View.OnClickListener {
    public final PhoneBoostWorker holder;

    public PhoneBoostDismissListener(PhoneBoostWorker phoneBoostWorker) {
        this.holder = phoneBoostWorker;
    }

    @Override
    public void onClick(View view) {
        PhoneBoostWorker phoneBoostWorker = this.holder;
        PopupReporter.reportBackConfirmContinue(phoneBoostWorker.activity);
        phoneBoostWorker.dialog.dismiss();
    }
}
