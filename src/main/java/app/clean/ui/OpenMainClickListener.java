/*
 * Handles the "exit" choice on the power-save back-confirm dialog. It reports the click, closes
 * the dialog, opens the main activity tagged with "from_back_page", and then finishes the current
 * activity.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.main.MainActivity;

public final class OpenMainClickListener implements View.OnClickListener {
    public final PowerSavePresenter presenter;

    public OpenMainClickListener(PowerSavePresenter powerSavePresenter) {
        this.presenter = powerSavePresenter;
    }

    @Override
    public final void onClick(View view) {
        PowerSavePresenter powerSavePresenter = this.presenter;
        PopupReporter.reportBackConfirmExit(powerSavePresenter.activity);
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window.
        powerSavePresenter.dialog.dismiss();
        powerSavePresenter.activity.startActivity(MainActivity.createIntent(powerSavePresenter.activity, "from_back_page"));
        powerSavePresenter.activity.finish();
    }
}
