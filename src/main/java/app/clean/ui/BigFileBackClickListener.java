/*
 * Click handler for the "exit" choice of the back-confirmation dialog on BigFilePresenter's
 * screen. It reports the exit, dismisses the presenter's scan dialog, opens MainActivity tagged
 * "from_back_page" and finishes the current activity.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC8BigFileActivity;
import com.belreria.cleaner.main.MainActivity;

// For: BigFilePresenter
public final class BigFileBackClickListener implements View.OnClickListener {
    public final BigFilePresenter target;

    public BigFileBackClickListener(BigFilePresenter bigFilePresenter) {
        this.target = bigFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportBackConfirmExit(target.activity);
        target.scanDialog.dismiss();
        FC8BigFileActivity fC8BigFileActivity = target.activity;
        fC8BigFileActivity.startActivity(MainActivity.createIntent(fC8BigFileActivity, "from_back_page"));
        // The main screen is started first, so finishing here leaves it in front rather than the
        // previous activity.
        target.activity.finish();
    }
}
