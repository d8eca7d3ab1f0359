/*
 * Forwards a group row checkbox click to the adapter's click handler as the activity, passing the
 * holder's node, its stored category selection flag unchanged, and the row type.
 */
package app.clean.video;

import android.view.View;

import app.home.list.TreeNodeAdapter;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

public class WhatsappItemClickListener implements View.OnClickListener {
    public final WhatsappScanAdapter adapter;
    public final TreeNodeAdapter.NodeViewHolder holder;

    public WhatsappItemClickListener(WhatsappScanAdapter adapter, TreeNodeAdapter.NodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        // The handler must be the activity; another type throws ClassCastException.
        if (adapter.clickHandler != null) {
            ((FC10WhatsappActivity) adapter.clickHandler).onItemCheckChanged(holder.node, holder.expanded, holder.viewType);
        }
    }
}
