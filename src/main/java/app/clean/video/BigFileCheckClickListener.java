/*
 * Handles a click on a row's checkbox by passing the bound item and the opposite of its bind-time
 * check state to the adapter's callback.
 */
package app.clean.video;

import android.view.View;

import app.clean.viewmodel.TrashNode;


/**
 * When the item checkBox is clicked
 */
public final class BigFileCheckClickListener implements View.OnClickListener {
    public final ScanFileAdapter adapter;
    public final TrashNode item;
    /**
     * Captured when the row is bound and never read again, so the click sends the inverse of that
     * state (true becomes false).
     */
    public final boolean checked;

    public BigFileCheckClickListener(ScanFileAdapter adapter, TrashNode item, boolean checked) {
        this.adapter = adapter;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public final void onClick(View v) {
        // With no callback the click does nothing.
        if (adapter.callback != null) {
            adapter.callback.onItemSelected(item, !this.checked);
        }
    }
}
