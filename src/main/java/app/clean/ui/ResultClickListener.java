package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

/**
 * Reports a clean-close click for the video-clean flow and dismisses the controller's
 * progressDialog; it starts no navigation.
 */
public final class ResultClickListener implements View.OnClickListener {
    public final VideoCleanController controller;

    public ResultClickListener(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final void onClick(View view) {
        VideoCleanController videoCleanController = this.controller;
        PopupReporter.reportCleanClose(videoCleanController.activity);
        videoCleanController.progressDialog.dismiss();
    }
}
