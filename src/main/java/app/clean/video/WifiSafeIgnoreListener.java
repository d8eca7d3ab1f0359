/*
 * Handles a click on a Wi-Fi result's ignore button. It removes the row, records an _ignore_click
 * statistics event, then shows the clean result through the activity and finishes it.
 */
package app.clean.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingViewHolder;
import app.wifi.WifiItem;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;

public class WifiSafeIgnoreListener implements View.OnClickListener{ 
    public final WifiSafeResultAdapter adapter;
    public final BindingViewHolder viewHolder;
    public final WifiItem item;
    public WifiSafeIgnoreListener(WifiSafeResultAdapter adapter, BindingViewHolder viewHolder, WifiItem item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        // Read at click time, so the position stays right after other rows move. NO_POSITION means
        // the holder is no longer bound, and the click is dropped.
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.notifyItemRemoved(position);
        adapter.items.remove(position);

        StatisticsTracker.getInstance().sendStatistics(
            adapter.activity.getFuncName(), item.getName()+"_ignore_click",
            adapter.activity.fromSource, PopupReporter.getPopupName(adapter.activity.resultFuncCode));
        adapter.activity.showCleanResult(false, 1);
        adapter.activity.finish();
    }
}
