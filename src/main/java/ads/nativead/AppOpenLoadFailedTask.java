/*
 * Finishes a failed app open ad load. The manager's loading flag is always cleared. Unless the
 * load already timed out, it also cancels the pending timeout runnable on the main handler,
 * detaches that runnable's listener, logs the error message under a key from buildAdKey, and
 * reports failure to resultCallback.
 */
package ads.nativead;

import com.google.android.gms.ads.LoadAdError;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * Handles a failed app open ad load.
 */
public final class AppOpenLoadFailedTask implements Runnable {
    public final AppOpenAdManager.AppOpenLoadCallback loadCallback;
    public final LoadAdError error;
    public final AdLoadListener resultCallback;

    @Override
    public final void run() {
        AppOpenAdManager.AppOpenLoadCallback loadCallback = this.loadCallback;
        AppOpenAdManager manager = loadCallback.manager;
        manager.loading = false;
        // When timedOut is already set, only the loading flag changes, and resultCallback is not
        // called a second time from here.
        if (!manager.timedOut) {
            AdCallbackHolder timeoutTask = manager.timeoutTask;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(timeoutTask);
            loadCallback.manager.timeoutTask.listener = null;
            Logger.infoWithTag("ADManager",
                    loadCallback.manager.buildAdKey("Admob_Ad_Open_load_failed") + " errMsg=" + error.getMessage());
            resultCallback.onAdFailed();
        }
    }

    public AppOpenLoadFailedTask(AppOpenAdManager.AppOpenLoadCallback loadCallback, LoadAdError error, AdLoadListener resultCallback) {
        this.loadCallback = loadCallback;
        this.error = error;
        this.resultCallback = resultCallback;
    }
}
