package app.ui.listener;

import app.clean.video.VirusResultAdapter;
import app.cleaner.model.virus.VirusItem;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

import java.util.ArrayList;

/**
 * Handle Fix All
 */
public final class ResolveAllRunnable implements Runnable {
    public final FC11VirusResultActivity activity;

    public ResolveAllRunnable(FC11VirusResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // isBusy, set by the click that started this run, stays true until every collected item
        // has been handled.
        VirusResultAdapter adapter = activity.adapter;
        // Collects only VirusItem nodes into a separate list, so the loop does not walk
        // adapter.items while the UI thread runs fixItem.
        ArrayList<VirusItem> virusItems = new ArrayList<>();
        for (Object node : adapter.items) {
            if (node instanceof VirusItem) {
                virusItems.add((VirusItem) node);
            }
        }
        for (VirusItem item : virusItems) {
            // The lock is taken before the item is handed to the UI thread, so its signal cannot
            // come before this thread waits.
            activity.lock.lock();
            activity.runOnUiThread(
                    () -> activity.fixItem(item));

            // wait until the UI thread signals that this item has been handled
            try {
                // Condition.await needs the lock held. An interrupt ends only this wait and the
                // loop goes on to the next item.
                activity.condition.await();
            } catch (InterruptedException ignored) {
            } finally {
                activity.lock.unlock();
            }
        }
        activity.isBusy.set(false);
    }
}
