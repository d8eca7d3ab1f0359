/*
 * Click listener for the "continue" choice in the WhatsApp screen's dialog. It reports the
 * continue event, then dismisses the dialog and leaves the activity running.
 */
package app.ui.listener;

import android.view.View;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

import app.feedback.PopupReporter;

public final class WhatsappDismissClick implements View.OnClickListener {
    public final FC10WhatsappActivity activity;

    public WhatsappDismissClick(final FC10WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC10WhatsappActivity activity = this.activity;
        PopupReporter.reportBackConfirmContinue(activity);
        activity.dialog.dismiss();
    }
}
