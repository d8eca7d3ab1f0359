/*
 * Back-key handler for a video-clean dialog: it reports the close through the controller's
 * activity and dismisses the dialog that delivered the key.
 */
package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class VideoCleanBackKeyListener implements DialogInterface.OnKeyListener {
    public final VideoCleanController controller;

    public VideoCleanBackKeyListener(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Other keys return false so the dialog handles them. Back is reported and consumed.
        if (i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        PopupReporter.reportCleanClose(controller.activity);
        // Dismisses the dialog passed in rather than a controller field, so it leaves the
        // controller's fields untouched.
        dialogInterface.dismiss();
        return true;
    }
}
