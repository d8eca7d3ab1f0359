/*
 * Handles the update button. After recording a click event for the current mode, it opens a store
 * page. When updateType is 1001 that page is for this app. Otherwise it is for info.packageName,
 * and a missing store or a null package name only logs an error. Afterwards only a normal-mode
 * dialog is dismissed.
 */
package app.dialogs;

import android.view.View;

import app.config.ScanSettings;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util4.AppUtils;

public final class SelfUpdateDialogUpdateClickListener implements View.OnClickListener {
    public final SelfUpdateDialog dialog;

    public SelfUpdateDialogUpdateClickListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ScanSettings info = dialog.info;
        // The event name follows cloudScan, so forced and normal clicks are counted apart.
        StatisticsTracker.getInstance().recordEvent("update", info.cloudScan ? "update_forced_popup_click" : "update_normal_popup_click");
        // 1001: update this app itself, otherwise jump to another app's store page
        if (info.updateType == 1001) {
            if (AppUtils.isPlayStoreInstalled()) {
                AppUtils.openInPlayStore(dialog.context, "com.easycleaner.cleaner", "from_self_type");
            } else {
                Logger.error("SelfUpdateDialog",
                        "\u672a\u5b89\u88c5\u8c37\u6b4c\u5546\u5e97\uff0c\u65e0\u6cd5\u8df3\u8f6c");
            }
        } else if (AppUtils.isPlayStoreInstalled()) {
            String packageName = info.packageName;
            if (packageName == null) {
                Logger.error("SelfUpdateDialog",
                        "\u8df3\u8f6c\u5230\u65b0\u5e94\u7528\u5347\u7ea7\u7684packageName\u914d\u7f6e\u4e3a\u7a7a\uff0c\u65e0\u6cd5\u8df3\u8f6c");
            } else {
                AppUtils.openInPlayStore(dialog.context, packageName, "from_third_type");
            }
        } else {
            Logger.error("SelfUpdateDialog",
                    "\u672a\u5b89\u88c5\u8c37\u6b4c\u5546\u5e97\uff0c\u65e0\u6cd5\u8df3\u8f6c");
        }
        // In forced mode the dialog stays open after the click, and being non-cancelable it cannot
        // be closed with back either.
        if (!dialog.info.cloudScan) {
            dialog.dismiss();
        }
    }
}
