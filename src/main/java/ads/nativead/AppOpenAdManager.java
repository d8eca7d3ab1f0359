/*
 * Loads, caches and shows a Google app open ad, and only when adType is INSERT. loadAd starts a
 * request together with a 15 second timeout task on the main handler. The SDK result is forwarded
 * to the main thread through task objects, and the loaded ad is kept in appOpenEntry with its load
 * time. canShow displays a cached ad that is still fresh, clears the cache and remembers the
 * scene, which AppOpenFullScreenCallback later reads. The native-ad methods do nothing.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.TimeUnit;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.type.AdCallbackHolder;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public class AppOpenAdManager extends BaseAdManager {
    public boolean loading = false;
    public boolean timedOut = false;
    /**
     * Fires 15 seconds after a load starts: it marks the request timed out, frees the loading
     * flag, and fails and forgets the pending listener so a new load can start.
     */
    public AdCallbackHolder timeoutTask = new AdCallbackHolder() {
        @Override
        public void run() {
            timedOut = true;
            loading = false;
            // Removing itself also cancels any other pending post of this same task.
            ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            if (listener != null) {
                listener.onAdFailed();
            }
            // Cleared so that each arming of the timeout reports failure at most once.
            listener = null;
            Logger.infoWithTag("AdManager", buildAdKey("AdMob_AD_Open load_failed") + " Error code: 999 internet timeout!");
        }
    };

    /**
     * Cached ad with its load time; null when nothing is loaded or after a show.
     */
    public AppOpenEntry appOpenEntry;
    /**
     * Scene of the last successful show, read by the full-screen callback for its logs and the
     * dismissal time.
     */
    public String showScene;

    public AppOpenAdManager(AdFormat adType, String adUnitId, String adName) {
        super(adType, adUnitId, adName);
    }

    @Override
    public void initialize(@NonNull Context context) {

    }

    @Override
    public boolean isAdAvailable() {
        // Always reports no ad, because app open ads are not native.
        return false;
    }

    /**
     * Example: an ad loaded 200 minutes ago is ready and one loaded 240 minutes ago is not; after
     * a show, appOpenEntry is null and this stays false until the next load.
     */
    @Override
    public boolean isReady() {
        // 开屏广告缓存 235 分钟内有效
        return appOpenEntry != null && appOpenEntry.ad != null
                && System.currentTimeMillis() - appOpenEntry.loadTime < TimeUnit.MINUTES.toMillis(235);
    }

    @Override
    public void loadAd(@NonNull final Context context, @NonNull final AdLoadListener listener) {
        // Only interstitial-type managers load here, and a running request makes this return
        // without notifying the listener.
        if (adType != AdFormat.INSERT || loading) {
            Logger.infoWithTag("ADManager", "AdMob_Ad_Open 正在加载中 返回...");
            return;
        }
        // Unlike the running-request case, a fresh cached ad reports onSuccess at once.
        if (isReady()) {
            Logger.infoWithTag("ADManager", adName + " AdMob_Ad_Open 已经加载完毕，返回", adUnitId);
            listener.onSuccess();
            return;
        }
        Logger.infoWithTag("ADManager", buildAdKey("AdMob_Ad_Open_loading"), adUnitId);
        loading = true;
        // Reset for the new request.
        timedOut = false;
        AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this) {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // SDK callbacks are handed to the main thread, where the timeout task also runs.
                ThreadUtil.runOnMainThread(new AppOpenLoadedTask(this, appOpenAd, listener));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                ThreadUtil.runOnMainThread(new AppOpenLoadFailedTask(this, loadAdError, listener));
            }
        };
        // The listener is stored on the timeout task before posting, so a timeout can report the
        // failure to it.
        timeoutTask.listener = listener;
        long timeout = TimeUnit.SECONDS.toMillis(15);
        ThreadUtil.MAIN_HANDLER.postDelayed(timeoutTask, timeout);
        AdRequest request = new AdRequest.Builder().build();
        // The load uses the application context and asks for portrait orientation.
        AppOpenAd.load(context.getApplicationContext(), adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public boolean canShow(@NonNull Context context, String from, String mediationName) {
        if (adType != AdFormat.INSERT) {
            return false;
        }

        // Showing requires an Activity.
        if (!(context instanceof Activity)) {
            Logger.infoWithTag("ADManager", "context 必须是Activity");
            return false;
        }
        Activity activity = (Activity) context;
        boolean showRet = false;
        if (isReady()) {
            // The report carries the scene, the unit, the cached entry's mediation name and the
            // caller's mediation name.
            reportEventWithParams("ad", "ADMOB_OPEN_SHOW_", from, adUnitId, appOpenEntry.mediationName, mediationName);

            AppOpenFullScreenCallback callback = new AppOpenFullScreenCallback(this);
            Logger.infoWithTag("ADManager", "admob ad open ready to show open ad");
            appOpenEntry.ad.setFullScreenContentCallback(callback);
            appOpenEntry.ad.show(activity);
            // Cleared after show so each ad is shown once.
            appOpenEntry = null;
            showRet = true;
        }

        if (showRet) {
            showScene = from;
            // The show time is saved here, and the callback saves it again on dismissal.
            saveLastShowTime(from, adType);
            return true;
        }
        return false;
    }

    /**
     * No-op for app open ads.
     */
    @Override
    public void showAd(@NonNull Context context, @NonNull AdLoadListener listener) {

    }

    /**
     * Always false, because app open ads have no native view.
     */
    @Override
    public boolean showNativeAd(@NonNull Context context, @NonNull View container, @NonNull String from, AdSize adSize, @NonNull AdStateListener listener, boolean assist) {
        return false;
    }

    /**
     * The load callback of one request; the result tasks reach the manager through it.
     */
    public static class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AppOpenAdManager manager;

        public AppOpenLoadCallback(AppOpenAdManager manager) {
            this.manager = manager;
        }
    }

    /**
     * The load time is taken at construction, and isReady measures the 235 minute window from it;
     * mediationName is passed to the show report.
     */
    public static class AppOpenEntry {
        public AppOpenAd ad;
        public long loadTime;
        public String mediationName = "";

        public AppOpenEntry(AppOpenAd ad) {
            this.ad = ad;
            this.loadTime = System.currentTimeMillis();
        }

    }
}
