/*
 * Forwards a click to the adapter's itemClickListener, which is read at click time so a listener
 * set after binding still gets it; with none set the click is dropped.
 */
package app.clean.video;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final NotificationWhiteListAdapter wrapper;

    public DelegatingClickListener(NotificationWhiteListAdapter adapter) {
        wrapper = adapter;
    }

    public final void onClick(View v) {
        View.OnClickListener listener = wrapper.itemClickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
