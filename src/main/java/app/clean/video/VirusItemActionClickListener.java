/*
 * Handles the ignore button of a virus row: casts the adapter's callback to the result activity,
 * asks it to ignore the item and then calls notifyWaiter on it.
 */
package app.clean.video;

import android.view.View;

import app.cleaner.model.virus.VirusItem;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * Ignore Call when the button is clicked
 */
public final class VirusItemActionClickListener implements View.OnClickListener {
    public final VirusResultAdapter holder;
    public final VirusItem item;
    public final int position;

    public VirusItemActionClickListener(VirusResultAdapter holder, VirusItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback != null) {
            // The callback must be that activity; any other type throws ClassCastException here.
            FC11VirusResultActivity activity = (FC11VirusResultActivity) holder.callback;
            activity.ignoreItem(item);
            // Runs after ignoreItem, once the item has been handled.
            activity.notifyWaiter();
        }
    }
}
