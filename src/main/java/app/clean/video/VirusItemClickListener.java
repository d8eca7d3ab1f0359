/*
 * Handles a click on a whole virus row by casting the adapter's callback to the result activity
 * and asking it to fix the bound item; with no callback the click does nothing.
 */
package app.clean.video;

import android.view.View;

import app.cleaner.model.virus.VirusItem;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * Handle click on the whole item is Fix function
 */
public final class VirusItemClickListener implements View.OnClickListener {
    public final VirusResultAdapter holder;
    public final VirusItem item;
    public final int position;

    public VirusItemClickListener(VirusResultAdapter adapter, VirusItem virusItem, int position) {
        this.holder = adapter;
        this.item = virusItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The callback must be the result activity, otherwise the cast throws ClassCastException.
        if (holder.callback != null) {
            ((FC11VirusResultActivity) holder.callback).fixItem(item);
        }
    }
}
