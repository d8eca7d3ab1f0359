/*
 * Click listener for the "continue" choice in the virus scan exit dialog. It reports the continue
 * event first, then dismisses exitDialog without finishing the activity.
 */
package app.ui.listener;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

public final class VirusScanDismissClick implements View.OnClickListener {
    public final FC11VirusScanActivity activity;

    public VirusScanDismissClick(final FC11VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC11VirusScanActivity activity = this.activity;
        PopupReporter.reportBackConfirmContinue(activity);
        activity.exitDialog.dismiss();
    }
}
