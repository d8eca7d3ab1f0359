/*
 * On confirming exit from the virus scan, reports the choice, closes the exit dialog, opens the
 * main screen tagged "from_back_page", and finishes the scan screen.
 */
package app.ui.listener;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.main.MainActivity;

/**
 * 扫描列表的Back回调
 */
public final class VirusScanBackClickListener implements View.OnClickListener {
    public final FC11VirusScanActivity activity;

    public VirusScanBackClickListener(FC11VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupReporter.reportBackConfirmExit(activity);
        activity.exitDialog.dismiss();
        activity.startActivity(MainActivity.createIntent(activity, "from_back_page"));
        // Finishing after the start call leaves the main screen as the next one shown.
        activity.finish();
    }
}
