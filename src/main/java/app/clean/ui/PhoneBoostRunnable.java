/*
 * Appends the worker's pending apps to the boost icon list, restarts the horizontal auto-scroll
 * and posts the icon cycler. It does nothing once the worker is detached.
 */
package app.clean.ui;

import app.home.list.IconListAdapter;
import app.util4.AppInfo;

import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

import java.util.List;

public final class PhoneBoostRunnable implements Runnable {
    public final PhoneBoostWorker holder;

    public PhoneBoostRunnable(PhoneBoostWorker phoneBoostHolder) {
        this.holder = phoneBoostHolder;
    }

    @Override
    public void run() {
        if (holder.isAttached()) {
            IconListAdapter iconListAdapter = holder.activity.boostAdapter;
            List<AppInfo> list = holder.pendingApps;
            int size = iconListAdapter.apps.size();
            iconListAdapter.apps.addAll(list);
            // Only the new tail range is announced. For example, with 3 apps shown and 4 pending,
            // positions 3 to 6 are reported as inserted.
            iconListAdapter.notifyItemRangeInserted(size, list.size());
            AutoHorizontalScrollRecyclerView scrollRecyclerView = holder.activity.binding.scrollRecyclerView;
            // restart the auto scrolling
            if (scrollRecyclerView.running) {
                // A running scroll is stopped first; then the flags are set and autoScrollTask is
                // posted again 10 ms later.
                scrollRecyclerView.stopAutoScroll();
            }
            scrollRecyclerView.canRun = true;
            scrollRecyclerView.running = true;
            scrollRecyclerView.postDelayed(scrollRecyclerView.autoScrollTask, 10L);
            holder.activity.binding.appNameText.post(holder.iconCycler);
        }
    }
}
