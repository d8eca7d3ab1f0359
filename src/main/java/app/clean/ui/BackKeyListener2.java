package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    public final VideoCleanController controller;

    public BackKeyListener2(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        VideoCleanController videoCleanController = this.controller;
        // Key code 4 is KEYCODE_BACK. Other keys return false so the dialog handles them. Back is
        // reported and consumed.
        if (i != 4) {
            return false;
        }
        PopupReporter.reportCleanClose(videoCleanController.activity);
        dialogInterface.dismiss();
        return true;
    }
}
