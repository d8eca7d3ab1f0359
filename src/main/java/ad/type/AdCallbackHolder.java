/*
 * Runnable with a mutable listener slot that is assigned before each posting.
 */
package ad.type;

import ad.callback.AdLoadListener;

/**
 * A task (such as a load timeout) that reports to the listener it holds.
 */
public abstract class AdCallbackHolder implements Runnable {
    public AdLoadListener listener;
}
