/*
 * Applies a successful MAX app-open load to its MaxAppOpenProvider unless the provider's timeout
 * has already fired. It cancels the pending timeout and detaches that timeout's listener, then
 * clears the loading flag. It stores the ad in a new AppOpenHolder, with the network name as
 * placement, logs the result and calls onSuccess when a callback was given.
 */
package ads.nativead;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ad.callback.AdLoadListener;
import ad.type.AdCallbackHolder;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public final class AppOpenLoadDoneTask implements Runnable {
    public final MaxAppOpenProvider.AppOpenListener listener;
    public final MaxAppOpenAd appOpenAd;
    public final MaxAd ad;
    public final AdLoadListener callback;

    public AppOpenLoadDoneTask(MaxAppOpenProvider.AppOpenListener listener,
                               MaxAppOpenAd appOpenAd, MaxAd ad, AdLoadListener callback) {
        this.listener = listener;
        this.appOpenAd = appOpenAd;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final MaxAppOpenProvider manager = listener.manager;
        // A load that finishes after the timeout is dropped without touching state or calling
        // back.
        if (!manager.timedOut) {
            final AdCallbackHolder holder = manager.timeoutTask;
            // Both the posted timeout runnable and its listener are cleared, so no timeout path
            // stays tied to this finished load.
            ThreadUtil.MAIN_HANDLER.removeCallbacks(holder);
            final MaxAppOpenProvider adManager2;
            (adManager2 = manager).timeoutTask.listener = null;
            adManager2.loading = false;
            adManager2.appOpenHolder = new MaxAppOpenProvider.AppOpenHolder(this.appOpenAd);
            manager.appOpenHolder.placement = this.ad.getNetworkName();
            Logger.infoWithTag("ADManager", listener.manager.buildAdKey("Max_App_Open_Ad_Done"), this.listener.manager.adUnitId, manager.appOpenHolder.placement);
            // The callback may be null; in that case the ad is only stored.
            if (this.callback != null) {
                callback.onSuccess();
            }
        }
    }
}
