/*
 * Applies a failed MAX app-open load to its MaxAppOpenProvider when the timeout has not fired. It
 * cancels the timeout runnable, detaches its listener, clears loading, logs the error message and
 * calls onAdFailed if a callback exists.
 */
package ads.nativead;

import com.applovin.mediation.MaxError;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public final class AppOpenLoadFailTask implements Runnable {
    public final MaxAppOpenProvider.AppOpenListener listener;
    public final MaxError error;
    public final AdLoadListener callback;

    public AppOpenLoadFailTask(MaxAppOpenProvider.AppOpenListener listener, MaxError error,
                               AdLoadListener callback) {
        this.listener = listener;
        this.error = error;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final MaxAppOpenProvider manager = listener.manager;
        // After a timeout the failure is ignored entirely.
        if (!manager.timedOut) {
            final AdCallbackHolder holder = manager.timeoutTask;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            manager.timeoutTask.listener = null;
            // No holder is created or cleared here, so any earlier appOpenHolder is kept.
            manager.loading = false;
            Logger.infoWithTag("ADManager", listener.manager.buildAdKey("Max_App_Open_Ad_load_failed") + " errMsg=" + this.error.getMessage());
            if (this.callback != null) {
                this.callback.onAdFailed();
            }
        }
    }
}
