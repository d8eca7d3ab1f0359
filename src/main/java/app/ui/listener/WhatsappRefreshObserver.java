/*
 * LiveData observer that ignores the emitted Long value. It refreshes the clean button and then
 * asks the WhatsApp adapter to redraw all of its items.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

public final class WhatsappRefreshObserver implements Observer {
    public final FC10WhatsappActivity activity;

    public WhatsappRefreshObserver(final FC10WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final FC10WhatsappActivity activity = this.activity;
        final Long n = (Long)o;
        activity.updateCleanButton();
        activity.whatsappAdapter.adapter.notifyDataSetChanged();
    }
}
