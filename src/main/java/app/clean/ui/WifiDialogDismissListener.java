/*
 * Handles the continue choice on the video clean controller's result dialog. It reports the choice
 * and dismisses the dialog without clearing the field.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class WifiDialogDismissListener implements View.OnClickListener {
    public final VideoCleanController holder;

    public WifiDialogDismissListener(VideoCleanController videoCleanController) {
        this.holder = videoCleanController;
    }

    @Override
    public void onClick(View view) {
        PopupReporter.reportBackConfirmContinue(this.holder.activity);
        this.holder.resultDialog.dismiss();
    }
}
