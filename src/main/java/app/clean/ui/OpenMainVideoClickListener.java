/*
 * Handles the "exit" choice for the video-clean flow. It reports the click, closes the
 * controller's resultDialog, opens the main activity tagged with "from_back_page", and then
 * finishes the current activity.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.main.MainActivity;

public final class OpenMainVideoClickListener implements View.OnClickListener {
    public final VideoCleanController controller;

    public OpenMainVideoClickListener(VideoCleanController videoCleanController) {
        this.controller = videoCleanController;
    }

    @Override
    public final void onClick(View view) {
        VideoCleanController videoCleanController = this.controller;
        PopupReporter.reportBackConfirmExit(videoCleanController.activity);
        // The dialog closed here is resultDialog, which is a different dialog from the
        // progressDialog that ResultClickListener closes.
        videoCleanController.resultDialog.dismiss();
        videoCleanController.activity.startActivity(MainActivity.createIntent(videoCleanController.activity, "from_back_page"));
        videoCleanController.activity.finish();
    }
}
