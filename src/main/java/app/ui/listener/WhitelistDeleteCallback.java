/*
 * Callback run when a whitelist deletion finishes. It shows the list or the empty view depending
 * on how many items the adapter still has, records the event, and sets an OK result.
 */
package app.ui.listener;

import app.cleaner.listener.ActionCallback;
import app.statistics.StatisticsTracker;

import com.belreria.cleaner.function.ui.FC11VirusWhitelistActivity;

public final class WhitelistDeleteCallback implements ActionCallback {
    public final FC11VirusWhitelistActivity activity;

    public WhitelistDeleteCallback(final FC11VirusWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(final boolean b, final String s) {
        final FC11VirusWhitelistActivity activity = this.activity;
        // The boolean argument is not consulted; only the adapter's remaining count decides which
        // view is shown.
        if (activity.whitelistAdapter.getItemCount() > 0) {
            activity.showList();
        }
        else {
            activity.showEmptyView();
        }
        StatisticsTracker.getInstance().recordEventWithExtra("virus_scan", "whitelist_delete", s);
        // -1 is Activity.RESULT_OK, so the launching screen receives an OK result.
        activity.setResult(-1);
    }
}
