/*
 * Finishes a successful app open ad load on the manager. The loading flag is always cleared. When
 * the load has not already timed out, it cancels the timeout runnable, wraps the ad in a fresh
 * AppOpenEntry with its mediation adapter class name, logs key, unit id and mediation, attaches
 * revenue tracking and tells the caller of success.
 */
package ads.nativead;

import com.google.android.gms.ads.appopen.AppOpenAd;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * Handles a loaded app open ad.
 */
public final class AppOpenLoadedTask implements Runnable {
    public final AppOpenAdManager.AppOpenLoadCallback loadCallback;
    public final AppOpenAd appOpenAd;
    public final AdLoadListener resultCallback;

    @Override
    public final void run() {
        AppOpenAdManager.AppOpenLoadCallback loadCallback = this.loadCallback;
        AppOpenAdManager manager = loadCallback.manager;
        manager.loading = false;
        // After a timeout the loaded ad is dropped: no entry is stored, no paid listener is
        // attached and resultCallback is not called.
        if (!manager.timedOut) {
            AdCallbackHolder timeoutTask = manager.timeoutTask;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(timeoutTask);
            AppOpenAdManager loadedManager = loadCallback.manager;
            loadedManager.timeoutTask.listener = null;
            loadedManager.appOpenEntry = null;
            loadedManager.appOpenEntry = new AppOpenAdManager.AppOpenEntry(appOpenAd);
            loadCallback.manager.appOpenEntry.mediationName = appOpenAd.getResponseInfo().getMediationAdapterClassName();
            Object[] args = new Object[3];
            args[0] = loadCallback.manager.buildAdKey("AdMob_Ad_Open_Done");
            AppOpenAdManager logManager = loadCallback.manager;
            args[1] = logManager.adUnitId;
            args[2] = logManager.appOpenEntry.mediationName;
            Logger.infoWithTag("ADManager", args);
            // Revenue tracking is attached to this ad before the caller is told it loaded.
            appOpenAd.setOnPaidEventListener(new AppOpenPaidEventListener(loadCallback, appOpenAd));
            resultCallback.onSuccess();
        }
    }

    public AppOpenLoadedTask(AppOpenAdManager.AppOpenLoadCallback loadCallback, AppOpenAd appOpenAd, AdLoadListener resultCallback) {
        this.loadCallback = loadCallback;
        this.appOpenAd = appOpenAd;
        this.resultCallback = resultCallback;
    }
}
