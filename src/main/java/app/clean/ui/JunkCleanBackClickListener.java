/*
 * Click handler for the "exit" choice of JunkCleanWorker's back-confirmation dialog. It reports
 * the exit, dismisses the worker's dialog, starts MainActivity tagged "from_back_page" and
 * finishes the junk-clean activity.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.main.MainActivity;

// For: JunkCleanWorker
public final class JunkCleanBackClickListener implements View.OnClickListener {
    public final JunkCleanWorker target;

    public JunkCleanBackClickListener(JunkCleanWorker junkCleanWorker) {
        this.target = junkCleanWorker;
    }

    @Override
    public final void onClick(View view) {
        PopupReporter.reportBackConfirmExit(target.activity);
        target.dialog.dismiss();
        FC1JunkCleanActivity fC1JunkCleanActivity = target.activity;
        fC1JunkCleanActivity.startActivity(MainActivity.createIntent(fC1JunkCleanActivity, "from_back_page"));
        target.activity.finish();
    }
}
