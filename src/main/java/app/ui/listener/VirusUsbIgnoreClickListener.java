/*
 * Handles the ignore button in the USB threat dialog: logs the event with the entry source and
 * function type name, asks the result activity to ignore the item, then closes the fix dialog.
 */
package app.ui.listener;

import android.view.View;

import app.cleaner.model.CleanTypeNames;
import app.cleaner.model.virus.VirusItem;
import app.statistics.StatisticsTracker;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * 对话框ignore按钮点击回调
 */
public final class VirusUsbIgnoreClickListener implements View.OnClickListener {
    public final FC11VirusResultActivity activity;
    public final VirusItem virusItem;

    public VirusUsbIgnoreClickListener(FC11VirusResultActivity activity, VirusItem item) {
        this.activity = activity;
        this.virusItem = item;
    }

    @Override
    public final void onClick(View v) {
        StatisticsTracker.getInstance()
                .sendStatistics(
                        "virus_scan",
                        "usb_popup_ignore",
                        activity.fromSource,
                        CleanTypeNames.typeNames.get(activity.funcCode));
        // The item is ignored before the dialog closes, so the ignore runs even though the dialog
        // is dismissed right after.
        activity.ignoreItem(virusItem);
        activity.fixDialog.dismiss();
    }
}
