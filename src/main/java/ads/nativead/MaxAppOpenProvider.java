/*
 * Loads and shows MAX app open ads on an instance whose adType is INSERT; isAdAvailable, showAd
 * and showNativeAd do nothing or return false. loadAd guards on loading, creates the ad with the
 * application context, attaches a per-load listener and posts a 15 second timeout. canShow shows
 * the held ad and drops the holder. The timeout task and loadAd share the loading and timedOut
 * flags.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.concurrent.TimeUnit;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.type.AdCallbackHolder;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.util.log.Logger;
import app.util4.ThreadUtil;

/**
 * AppLovin MAX app open ads. Load results are handled on the main thread by AppOpenLoadDoneTask
 * and AppOpenLoadFailTask; a result arriving after the 15 second timeout is dropped.
 */
public class MaxAppOpenProvider extends BaseAdManager {
    /**
     * Set when a load starts and cleared by the timeout task; while it is true, loadAd returns
     * without calling its listener.
     */
    public boolean loading = false;
    /**
     * Set by the timeout task and reset by each new load.
     */
    public boolean timedOut = false;
    /**
     * Holds at most one loaded ad. It is set to null as soon as the ad is shown.
     */
    public AppOpenHolder appOpenHolder;
    public String showScene;

    public AdCallbackHolder timeoutTask = new AdCallbackHolder() {
        @Override
        public void run() {
            // Marks the load as timed out before its listener is failed.
            timedOut = true;
            loading = false;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            if (listener != null) {
                listener.onAdFailed();
            }
            // Cleared so this task fails a given listener at most once.
            listener = null;
            Logger.infoWithTag("ADManager", buildAdKey("Max_App_Open_Ad_load_failed") + " Error code: 999 internet timeout!");
        }
    };

    public MaxAppOpenProvider(AdFormat adType, String adName, String adUnitId) {
        super(adType, adName, adUnitId);
    }

    @Override
    public void initialize(@NonNull Context context) {

    }

    @Override
    public boolean isAdAvailable() {
        // Always false; canShow relies on isReady instead.
        return false;
    }

    @Override
    public boolean isReady() {
        // Ready only while a holder exists whose ad MAX reports ready. canShow clears the holder,
        // so each ad is shown once.
        return appOpenHolder != null && appOpenHolder.appOpenAd != null && appOpenHolder.appOpenAd.isReady();
    }

    @Override
    public void loadAd(@NonNull Context context, @NonNull AdLoadListener listener) {
        // Only INSERT instances load here; while a load is in flight, further calls return without
        // notifying their listener.
        if (adType != AdFormat.INSERT || loading) {
            Logger.infoWithTag("ADManager", "Max_App_Open_Ad is loading");
            return;
        }
        // A held ready ad is reported at once instead of loading again.
        if (isReady()) {
            Logger.infoWithTag("ADManager", adName + " Max_App_Open_Ad is ready", adUnitId);
            listener.onSuccess();
            return;
        }
        Logger.infoWithTag("ADManager", buildAdKey("Max_App_Open_Ad_loading"), adUnitId);
        // loading blocks overlapping loads, and timedOut is reset so this load's result counts
        // until the timeout.
        loading = true;
        timedOut = false;
        // Built with the application context; only canShow requires an Activity.
        MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, context.getApplicationContext());
        appOpenAd.setListener(new AppOpenListener(this, appOpenAd, listener));
        appOpenAd.setRevenueListener(ad -> trackMaxRevenue(ad, adType.toString()));
        timeoutTask.listener = listener;
        // Example: with no result within 15000 ms, timeoutTask runs, fails the listener and sets
        // timedOut.
        ThreadUtil.MAIN_HANDLER.postDelayed(timeoutTask, TimeUnit.SECONDS.toMillis(15));
        appOpenAd.loadAd();
    }

    @Override
    public boolean canShow(@NonNull Context context, String from, String mediationName) {
        if (adType != AdFormat.INSERT) {
            return false;
        }
        // Any non-Activity context logs a message and returns false without touching the held ad.
        if (!(context instanceof Activity)) {
            Logger.infoWithTag("ADManager", "context must be an Activity");
            return false;
        }
        if (!isReady()) {
            return false;
        }
        // The holder's placement, empty unless set, goes into the show event.
        reportEventWithParams("ad", "MAX_OPEN_SHOW_", from, adUnitId, appOpenHolder.placement, mediationName);
        appOpenHolder.appOpenAd.showAd();
        // Dropping the holder right after showAd makes isReady false, so canShow cannot show the
        // same ad again.
        appOpenHolder = null;
        // The display and hide callbacks read this scene.
        showScene = from;
        saveLastShowTime(from, adType);
        return true;
    }

    /**
     * No-op, because app open ads have no native load path.
     */
    @Override
    public void showAd(@NonNull Context context, @NonNull AdLoadListener listener) {

    }

    /**
     * Always false, because app open ads are not rendered into containers.
     */
    @Override
    public boolean showNativeAd(@NonNull Context context, @NonNull View container, @NonNull String from, AdSize adSize, @NonNull AdStateListener listener, boolean assist) {
        return false;
    }

    /**
     * Pairs a loaded ad with the placement string that canShow reports for it.
     */
    public static class AppOpenHolder {
        public MaxAppOpenAd appOpenAd;
        public String placement = "";

        public AppOpenHolder(MaxAppOpenAd appOpenAd) {
            this.appOpenAd = appOpenAd;
        }
    }

    /**
     * Events of one app open load; results move to the main thread.
     */
    public static class AppOpenListener implements MaxAdListener {
        public final MaxAppOpenProvider manager;
        public final MaxAppOpenAd appOpenAd;
        public final AdLoadListener callback;

        public AppOpenListener(MaxAppOpenProvider manager, MaxAppOpenAd appOpenAd, AdLoadListener callback) {
            this.manager = manager;
            this.appOpenAd = appOpenAd;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // The load result goes to AppOpenLoadDoneTask on the main thread, together with this
            // load's ad and callback.
            ThreadUtil.runOnMainThread(new AppOpenLoadDoneTask(this, appOpenAd, ad, callback));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            ThreadUtil.runOnMainThread(new AppOpenLoadFailTask(this, error, callback));
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger.infoWithTag("ADManager", manager.buildAdKey("Max_App_Open_Show_Suc") + " " + manager.showScene);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Destroys this load's own ad on dismissal. saveLastShowTime is static, which is why
            // this static listener can call it with the scene canShow stored.
            appOpenAd.destroy();
            // A second save at dismissal, after the one canShow already made when the ad was
            // shown.
            saveLastShowTime(manager.showScene, manager.adType);
        }

        /**
         * Clicks are not reported for this format.
         */
        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger.infoWithTag("ADManager", manager.buildAdKey("Max_App_Open_Show_Fail") + " " + manager.showScene + error.getMessage());
        }
    }
}
