/*
 * Holds a listener and a fixed source id, and on each click calls the listener with that id and
 * the clicked view, so one listener can serve many views.
 */
package com.belreria.cleaner.generated.callback;

/**
 * Data-binding callback glue, as the data-binding build plugin generates it: passes each click with
 * its source id to the binding's _internalCallbackOnClick.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Set once in the constructor; tells the listener which bound view the click came from.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
