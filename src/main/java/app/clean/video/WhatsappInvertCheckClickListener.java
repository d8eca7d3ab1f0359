/*
 * Forwards a file row checkbox click to the adapter's click handler as the activity, passing the
 * holder's node, the inverse of the selection flag stored in holder.expanded, and the row type.
 */
package app.clean.video;

import android.view.View;

import app.home.list.TreeNodeAdapter;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

public class WhatsappInvertCheckClickListener implements View.OnClickListener {
    public final WhatsappScanAdapter adapter;
    public final TreeNodeAdapter.NodeViewHolder holder;

    public WhatsappInvertCheckClickListener(WhatsappScanAdapter adapter, TreeNodeAdapter.NodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // Holder fields are read at click time, so they reflect the holder's latest bind.
        if (adapter.clickHandler != null) {
            ((FC10WhatsappActivity) adapter.clickHandler).onItemCheckChanged(holder.node, !holder.expanded, holder.viewType);
        }
    }
}
