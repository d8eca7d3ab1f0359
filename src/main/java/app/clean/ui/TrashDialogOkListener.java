/*
 * Closes the video clean confirm dialog after reporting the close click. It then clears the
 * controller's field, so the dismissed dialog is no longer held.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

public final class TrashDialogOkListener implements View.OnClickListener {
    public final VideoCleanController holder;

    public TrashDialogOkListener(VideoCleanController videoCleanController) {
        this.holder = videoCleanController;
    }

    @Override
    public void onClick(View view) {
        PopupReporter.reportFileOpenClose(this.holder.activity);
        this.holder.confirmDialog.dismiss();
        this.holder.confirmDialog = null;
    }
}
