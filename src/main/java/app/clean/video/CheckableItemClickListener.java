/*
 * Toggles the lock flag of the bound AppInfo on click, reports the new value and package name to
 * the adapter's listener, then asks the adapter to redraw that row.
 */
package app.clean.video;

import android.view.View;

import app.util4.AppInfo;

public class CheckableItemClickListener implements View.OnClickListener {
    public final VirusAppListAdapter adapter;
    public final AppInfo item;
    public final int position;

    public CheckableItemClickListener(VirusAppListAdapter adapter, AppInfo virusApp, int position) {
        this.adapter = adapter;
        this.item = virusApp;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppInfo info = item;
        info.isLocked = !info.isLocked;
        if (adapter.listener != null) {
            adapter.listener.onFinish(info.isLocked, info.packageName);
        }
        // Runs even with no listener set, so the row's checkbox is rebound from the flipped
        // isLocked.
        adapter.notifyItemChanged(position);
    }
}
