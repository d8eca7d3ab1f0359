/*
 * Handles the exit choice in the device cooler's back-confirm dialog. It reports the choice,
 * dismisses the dialog, starts MainActivity tagged "from_back_page" and finishes the current
 * screen.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.ui.listener.ScanResultBaseActivity;

import com.belreria.cleaner.main.MainActivity;

public final class DeviceCoolerHomeListener implements View.OnClickListener {
    public final DeviceCoolerPresenter holder;

    public DeviceCoolerHomeListener(DeviceCoolerPresenter deviceCoolerPresenter) {
        this.holder = deviceCoolerPresenter;
    }

    @Override
    public void onClick(View view) {
        DeviceCoolerPresenter deviceCoolerPresenter = this.holder;
        PopupReporter.reportBackConfirmExit(deviceCoolerPresenter.activity);
        deviceCoolerPresenter.dialog.dismiss();
        // The activity is cast to ScanResultBaseActivity for createIntent, so the presenter's
        // activity must be of that type or this click throws ClassCastException.
        deviceCoolerPresenter.activity.startActivity(MainActivity.createIntent((ScanResultBaseActivity) deviceCoolerPresenter.activity, "from_back_page"));
        deviceCoolerPresenter.activity.finish();
    }
}
