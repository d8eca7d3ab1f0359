/*
 * Expands or collapses a group row in place, using the group's selected flag as its expanded state
 * and splicing its children into or out of the adapter's flat item list.
 */
package app.clean.video;

import android.view.View;

import app.clean.viewmodel.TrashNode;

/**
 * group icon click handler，Expand/Collapse
 */
public final class GroupToggleClickListener implements View.OnClickListener {
    public final ScanFileAdapter adapter;
    public final TrashNode group;
    public final int position;

    public GroupToggleClickListener(ScanFileAdapter adapter, TrashNode group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (group.selected) {
            // removeAll uses equals, so every matching child entry anywhere in items is removed,
            // not just the block after this group.
            adapter.items.removeAll(group.children);
        } else {
            // Children go right after the group row; position is the one captured at bind time.
            adapter.items.addAll(position + 1, group.children);
        }
        this.group.selected = !this.group.selected;
        adapter.notifyDataSetChanged();
    }
}
