/*
 * Runnable that appends one junk category item to the cleaning screen's adapter list and notifies
 * the list of the single inserted row.
 */
package app.clean.ui;

import app.clean.viewmodel.JunkCategoryItem;
import app.clean.video.JunkCleanAdapter;

public class AddJunkItemRunnable implements Runnable {
    public final JunkCategoryItem item;
    public final JunkCleanWorker worker;

    public AddJunkItemRunnable(JunkCleanWorker junkCleanWorker, JunkCategoryItem junkCategoryItem) {
        this.worker = junkCleanWorker;
        this.item = junkCategoryItem;
    }

    @Override
    public void run() {
        JunkCleanAdapter adapter = this.worker.activity.junkAdapter;
        // The size taken before the add is the new row's index, so with 3 items the new item lands
        // at position 3 and one row is announced there.
        int size = adapter.items.size();
        adapter.items.add(item);
        adapter.notifyItemRangeInserted(size, 1);
    }
}
