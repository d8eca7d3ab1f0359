/*
 * Click listener for the "continue" choice in the Wi-Fi safety screen's dialog. It reports the
 * continue event, then dismisses the dialog without finishing the activity.
 */
package app.ui.listener;

import android.view.View;

import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;

import app.feedback.PopupReporter;

public final class WifiSafeDismissClick implements View.OnClickListener {
    public final FC6WifiSafeActivity activity;

    public WifiSafeDismissClick(final FC6WifiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC6WifiSafeActivity activity = this.activity;
        PopupReporter.reportBackConfirmContinue(activity);
        activity.dialog.dismiss();
    }
}
