/*
 * Click handler for the "continue" choice of JunkCleanWorker's back-confirmation dialog: it
 * reports that the user stayed, then only dismisses the dialog, leaving the activity running.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

// For: JunkCleanWorker
public final class JunkDismissClickListener implements View.OnClickListener {
    public final JunkCleanWorker target;

    public JunkDismissClickListener(JunkCleanWorker junkCleanWorker) {
        this.target = junkCleanWorker;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportBackConfirmContinue(target.activity);
        target.dialog.dismiss();
    }
}
