/*
 * Handles the exit choice in the phone boost back-confirm dialog. It reports the choice, dismisses
 * the dialog, opens MainActivity tagged "from_back_page" and finishes the boost screen.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.ui.listener.ScanResultBaseActivity;

import com.belreria.cleaner.main.MainActivity;

public final class PhoneBoostHomeListener implements View.OnClickListener {
    public final PhoneBoostWorker holder;

    public PhoneBoostHomeListener(PhoneBoostWorker phoneBoostWorker) {
        this.holder = phoneBoostWorker;
    }

    @Override
    public void onClick(View view) {
        PhoneBoostWorker phoneBoostWorker = this.holder;
        PopupReporter.reportBackConfirmExit(phoneBoostWorker.activity);
        phoneBoostWorker.dialog.dismiss();
        phoneBoostWorker.activity.startActivity(MainActivity.createIntent((ScanResultBaseActivity) phoneBoostWorker.activity, "from_back_page"));
        // finish is called after startActivity, so the main screen is launched before this one
        // closes.
        phoneBoostWorker.activity.finish();
    }
}
