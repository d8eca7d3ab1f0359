/*
 * Forwards every click to one ClickCallback along with the source id fixed at construction, so a
 * single callback can tell many views apart.
 */
package ui.click;

import android.view.View;

/**
 * Click listener of data-bound layouts: passes each click with its source id to the binding that
 * made it.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int sourceId, View view);
    }

    public final ClickCallback callback;

    public final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }
}
