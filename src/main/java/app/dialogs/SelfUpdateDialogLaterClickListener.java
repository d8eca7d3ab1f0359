/*
 * Handles the later button by recording the normal close event and dismissing. The button is
 * hidden in forced mode, so this listener is reached only in normal mode.
 */
package app.dialogs;

import android.view.View;

import app.statistics.StatisticsTracker;

public final class SelfUpdateDialogLaterClickListener implements View.OnClickListener {
    public final SelfUpdateDialog dialog;

    public SelfUpdateDialogLaterClickListener(SelfUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StatisticsTracker.getInstance().recordEvent("update", "update_normal_popup_close");
        dialog.dismiss();
    }
}
