/*
 * Each instance serves one ad type. INSERT instances load, check and show MAX interstitials
 * through loadAd, isReady and canShow; NATIVE instances load through showAd and render through
 * showNativeAd. Every load stores a fresh holder, registers a per-load listener and posts a 90
 * second timeout on the main handler. A success cancels that timeout, and a timeout sets loaded so
 * later results are ignored. The inherited showing and loaded flags are shared by both paths, so a
 * pending load of either kind blocks new loads on this instance.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.easycleaner.cleaner.R;

import java.util.concurrent.TimeUnit;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.manager.AdManager;
import ad.model.ExpiringCache;
import ad.type.AdCallbackHolder;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.util.log.Logger;
import app.util3.AppUtils;
import app.util4.ThreadUtil;

/**
 * AppLovin MAX interstitials (loadAd2 / canShow) and native ads (showAd / showNativeAd). Load
 * results are handled on the main thread by the Insert*Task and Native*Task classes. "showing" is
 * set while a load is pending; "loaded" is set once a load has timed out, after which late
 * results are dropped.
 */
public class InterstitialAdManager extends BaseAdManager {
    /**
     * Replaced on every interstitial load. onAdHidden nulls its ad after destroying it, so isReady
     * turns false once an ad has been shown.
     */
    public InterstitialHolder interstitialHolder;
    /**
     * Replaced on every native load. showNativeAd nulls its ad after rendering, so each load
     * serves one show.
     */
    public NativeHolder nativeHolder;
    /**
     * Scene of the latest canShow, read by onAdDisplayed for its log line.
     */
    public String showScene;
    /**
     * Listener of the latest accepted showAd call, reused when showNativeAd preloads the next ad.
     */
    public AdLoadListener nativeCallback;

    public InterstitialAdManager(AdFormat adType, String adName, String adUnitId) {
        super(adType, adName, adUnitId);
    }

    /**
     * Posted for 90 seconds when an interstitial load starts.
     */
    public AdCallbackHolder interstitialTimeout = new LoadTimeout("max_insert_load_failed");

    /**
     * Posted for 90 seconds when a native load starts.
     */
    public AdCallbackHolder nativeTimeout = new LoadTimeout("max_a_native_loading_failed");

    @Override
    public void initialize(@NonNull Context context) {

    }

    @Override
    public void loadAd(@NonNull Context context, @NonNull AdLoadListener listener) {
        // Only INSERT instances load here. While a load is pending, a repeat call returns at once
        // and its listener gets no result.
        if (adType != AdFormat.INSERT || showing) {
            Logger.infoWithTag("ADManager", "max insert is loading " + adName);
            return;
        }
        // An ad still ready from an earlier load is reported at once instead of loading again.
        if (isReady()) {
            Logger.infoWithTag("ADManager", "max insert is ready scene:" + adName);
            listener.onSuccess();
            return;
        }
        // showing blocks overlapping loads, and loaded is reset so this load's results count until
        // its timeout fires.
        showing = true;
        loaded = false;
        Logger.infoWithTag("ADManager", buildAdKey("max_insert_loading"), adUnitId);
        // The cast needs an Activity; any other Context throws ClassCastException here.
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, (Activity) context);
        interstitialHolder = new InterstitialHolder(interstitialAd);
        interstitialAd.setListener(new InterstitialListener(this, listener));
        interstitialAd.setRevenueListener(ad -> trackMaxRevenue(ad, adType.toString()));
        // The shared timeout task takes this load's listener; a success both removes the post and
        // clears this slot.
        interstitialTimeout.listener = listener;
        // Example: with no result within 90000 ms, LoadTimeout runs, fails the listener and sets
        // loaded, so a later onAdLoaded returns without reporting.
        ThreadUtil.MAIN_HANDLER.postDelayed(interstitialTimeout, TimeUnit.SECONDS.toMillis(90L));
        interstitialAd.loadAd();
    }

    @Override
    public void showAd(@NonNull Context context, @NonNull AdLoadListener listener) {
        // This guard runs before nativeCallback is stored, so while a load is pending this
        // caller's listener is neither saved nor called.
        if (adType != AdFormat.NATIVE || showing) {
            Logger.infoWithTag("ADManager", "max native is loading " + adName);
            return;
        }
        // Stored even when an ad is already available, so a later preload reports to the most
        // recent caller.
        this.nativeCallback = listener;
        // An unused ad younger than one hour is reported at once without loading.
        if (isAdAvailable()) {
            Logger.infoWithTag("ADManager", "max native is ready scene:" + adName);
            listener.onSuccess();
            return;
        }
        showing = true;
        loaded = false;
        Logger.infoWithTag("ADManager", buildAdKey("max_a_native_loading"), adUnitId);
        MaxNativeAdLoader adLoader = new MaxNativeAdLoader(adUnitId, context);
        // The fresh holder's ad is null, so isAdAvailable stays false until an ad is stored in it.
        nativeHolder = new NativeHolder(adLoader);
        adLoader.setNativeAdListener(new NativeAdListenerHolder(this, listener));
        adLoader.setRevenueListener(ad -> trackMaxRevenue(ad, adType.toString()));
        // Same 90 second timeout pattern as interstitials, with the native fail key.
        nativeTimeout.listener = listener;
        ThreadUtil.MAIN_HANDLER.postDelayed(nativeTimeout, TimeUnit.SECONDS.toMillis(90L));
        adLoader.loadAd();
    }

    @Override
    public boolean isReady() {
        return interstitialHolder != null && interstitialHolder.interstitialAd != null
                && interstitialHolder.interstitialAd.isReady();
    }

    @Override
    public boolean isAdAvailable() {
        // Example: an ad stored 30 minutes ago passes, and one stored 61 minutes ago fails even if
        // it was never shown.
        return nativeHolder != null && nativeHolder.ad != null
                && System.currentTimeMillis() - nativeHolder.loadTime < ExpiringCache.VALID_MILLIS;
    }

    @Override
    public boolean canShow(@NonNull Context context, String showScene, String type) {
        // Wrong-type instances and absent or unready ads are refused before any event is reported.
        if (adType != AdFormat.INSERT || !isReady()) {
            return false;
        }
        // The event is reported before showAd, so it is logged even if the display later fails in
        // onAdDisplayFailed.
        reportEventWithParams("ad", "MAX_INSERT_SHOW_", showScene, adUnitId, "", type);
        interstitialHolder.interstitialAd.showAd();
        // Kept so the display callback can log the scene.
        this.showScene = showScene;
        saveLastShowTime(showScene, adType);
        return true;
    }

    @Override
    public boolean showNativeAd(@NonNull Context context, @NonNull View view, @NonNull String showScene, AdSize adSize, @NonNull AdStateListener adStateListener, boolean preload) {
        // Non-NATIVE instances and missing or expired ads fail the listener at once and return
        // false.
        if (adType != AdFormat.NATIVE || !isAdAvailable()) {
            if (adStateListener != null) adStateListener.onAdFailed();
            return false;
        }
        // Maps the layout's view ids to the MAX title, body, icon, media and call-to-action slots;
        // each id must exist in that layout.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.ad_max_native)
                .setTitleTextViewId(R.id.ad_max_title)
                .setBodyTextViewId(R.id.ad_max_body)
                .setIconImageViewId(R.id.ad_max_icon)
                .setMediaContentViewGroupId(R.id.max_native_container)
                .setCallToActionButtonId(R.id.ad_max_call_to_action)
                .build();
        MaxNativeAdView adView = new MaxNativeAdView(binder, context);
        // Fills the view from the stored ad, using the loader that loaded it.
        nativeHolder.adLoader.render(adView, nativeHolder.ad);
        // Posted so the blur runs after the view has been laid out.
        adView.post(new NativeBlurTask(adView, context));
        ((ViewGroup) view).removeAllViews();
        ((ViewGroup) view).addView(adView);
        // Reported after the view is attached, with an empty placement argument.
        reportEvent("ad", "MAX_NATIVE_SHOW_", showScene, adUnitId, "");
        saveLastShowTime(showScene, adType);
        // Native ads are single-use.
        nativeHolder.ad = null;
        if (adStateListener != null) adStateListener.onSuccess();
        // With preload, a new load starts at once through showAd with the saved listener. The ad
        // was just cleared, so that call goes on to load unless a load is already pending.
        if (preload) {
            showAd(AppUtils.appContext, nativeCallback);
        }
        return true;
    }

    /**
     * Fails the pending load and marks the manager so late results are dropped.
     */
    public class LoadTimeout extends AdCallbackHolder {
        public final String failKey;

        public LoadTimeout(String failKey) {
            this.failKey = failKey;
        }

        @Override
        public void run() {
            // loaded makes the interstitial onAdLoaded handler return early; clearing showing lets
            // a new load start.
            loaded = true;
            showing = false;
            // Removes any further pending post of this same task.
            ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            if (listener != null) {
                listener.onAdFailed();
            }
            // Clearing the slot means this task fails a given listener at most once.
            listener = null;
            Logger.infoWithTag("ADManager", buildAdKey(failKey) + " Error code: 999 internet timeout!");
        }
    }

    public static class InterstitialHolder {
        public MaxInterstitialAd interstitialAd;

        public InterstitialHolder(MaxInterstitialAd interstitialAd) {
            this.interstitialAd = interstitialAd;
        }
    }

    /**
     * The loader of the current native request and the ad it delivered, with its load time.
     */
    public static class NativeHolder {
        public MaxNativeAdLoader adLoader;
        public MaxAd ad;
        public long loadTime;

        public NativeHolder(MaxNativeAdLoader adLoader) {
            this.adLoader = adLoader;
        }
    }

    /**
     * Interstitial events of one load; results move to the main thread.
     */
    public static class InterstitialListener implements MaxAdListener {
        public final InterstitialAdManager manager;
        public final AdLoadListener callback;

        public InterstitialListener(InterstitialAdManager manager, AdLoadListener callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Dropped if the timeout already fired, so a listener that was failed by the timeout
            // is not also told of success.
            ThreadUtil.runOnMainThread(() -> {
                if (manager.loaded) {
                    return;
                }
                // Cancels the pending timeout and empties its slot before reporting success.
                ThreadUtil.MAIN_HANDLER.removeCallbacks(manager.interstitialTimeout);
                manager.interstitialTimeout.listener = null;
                manager.showing = false;
                Logger.infoWithTag("ADManager", manager.buildAdKey("max_insert_load_done"), ad.getNetworkName(), manager.adUnitId);
                callback.onSuccess();
            });
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger.infoWithTag("ADManager", manager.buildAdKey("max_insert_displayed"), manager.showScene);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Destroys the shown ad and clears it, so isReady is false and the next loadAd
            // actually loads.
            ThreadUtil.runOnMainThread(() -> {
                if (manager.interstitialHolder != null && manager.interstitialHolder.interstitialAd != null) {
                    manager.interstitialHolder.interstitialAd.destroy();
                    manager.interstitialHolder.interstitialAd = null;
                }
            });
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            // Clicks are reported by adName on the main thread.
            ThreadUtil.runOnMainThread(() -> AdManager.getInstance().notifyAdClick(manager.adName));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // The callback and the error are handed to InsertLoadFailTask on the main thread.
            ThreadUtil.runOnMainThread(new InsertLoadFailTask(this, callback, error));
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            ThreadUtil.runOnMainThread(new InsertDisplayFailTask(this, error));
        }
    }

    /**
     * Native events of one load; results move to the main thread.
     */
    public static class NativeAdListenerHolder extends MaxNativeAdListener {
        public final InterstitialAdManager manager;
        public final AdLoadListener callback;

        public NativeAdListenerHolder(InterstitialAdManager manager, AdLoadListener callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
            // Only the ad is passed on; the view MAX supplies is ignored because showNativeAd
            // later renders into its own view.
            ThreadUtil.runOnMainThread(new NativeLoadDoneTask(this, ad, callback));
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            ThreadUtil.runOnMainThread(new NativeLoadFailTask(this, error, callback));
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            ThreadUtil.runOnMainThread(new NativeClickTask(this));
        }
    }
}
