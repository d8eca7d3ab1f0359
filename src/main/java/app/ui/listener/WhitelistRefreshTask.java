/*
 * Runnable posted to the main thread after loading. It shows the empty view when whitelistItems is
 * empty; otherwise it shows the list and hands those items to the adapter.
 */
package app.ui.listener;

import com.belreria.cleaner.function.ui.FC11VirusWhitelistActivity;

public final class WhitelistRefreshTask implements Runnable {
    public final FC11VirusWhitelistActivity activity;

    public WhitelistRefreshTask(final FC11VirusWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final FC11VirusWhitelistActivity activity = this.activity;
        if (activity.whitelistItems.isEmpty()) {
            activity.showEmptyView();
        }
        else {
            activity.showList();
            activity.whitelistAdapter.setData(activity.whitelistItems);
        }
    }
}
