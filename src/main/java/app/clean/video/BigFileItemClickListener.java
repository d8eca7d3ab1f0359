/*
 * Whole-row counterpart of the checkbox listener: a click forwards the item and the inverse of its
 * bind-time check state to the adapter's callback, and does nothing when no callback is set.
 */
package app.clean.video;

import android.view.View;

import app.clean.viewmodel.TrashNode;


/**
 * Item click, inverts the check state of the item
 */
public final class BigFileItemClickListener implements View.OnClickListener {
    public final ScanFileAdapter adapter;
    public final TrashNode item;
    public final boolean checked;

    public BigFileItemClickListener(ScanFileAdapter adapter, TrashNode item, boolean checked) {
        this.adapter = adapter;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onItemSelected(item, !checked);
        }
    }
}
