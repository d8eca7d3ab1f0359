/*
 * Loads and shows interstitial and native ads for one ad slot through the Google Mobile Ads SDK,
 * and the slot's format decides which path is active. loadAd requests an interstitial and showAd
 * requests a native ad. Each request sets a loading flag that blocks overlapping requests and arms
 * a 90-second timeout on the main handler, and the SDK results are passed to tasks run on the main
 * thread. Loaded ads sit in expiring caches. canShow displays a cached interstitial in an
 * activity, and showNativeAd binds a cached native ad into an inflated layout. Either one clears
 * the cache after showing, so each ad is shown once.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easycleaner.cleaner.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.concurrent.TimeUnit;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.model.ExpiringCache;
import ad.type.AdCallbackHolder;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util4.ThreadUtil;
import app.helper.AppHelper;

/**
 * Admob广告
 */
public class NativeAdLoader extends BaseAdManager {
    //Interstitial
    public InterstitialAdCache interstitial;

    /**
     * The cached native ad, or null when there is none. It is cleared after it is shown, on
     * timeout, and when an expired ad is replaced.
     */
    public NativeAdCache nativeAd;
    /**
     * Scene of the last interstitial shown through canShow.
     */
    public String showScene;
    /**
     * True while an interstitial request is in flight. loadAd ignores calls while it is set, and
     * the insert timeout clears it.
     */
    public boolean insertLoading = false;
    /**
     * True while a native request is in flight. showAd ignores calls while it is set, and the
     * native timeout clears it.
     */
    public boolean nativeLoading = false;


    /**
     * Listener of the latest native request, reused by showNativeAd to start the next load when
     * preload is asked for.
     */
    public AdLoadListener nativeCallback;

    /**
     * The superclass takes the unit id before the name, which is the reverse of this constructor's
     * parameter order.
     */
    public NativeAdLoader(AdFormat adType, String adName, String unitId) {
        super(adType, unitId, adName);
    }

    @Override
    public void initialize(Context context) {

    }


    /**
     * Runs only for the INSERT format with no request in flight. A valid cached interstitial
     * reports success at once without a new request; otherwise the flags are set, the timeout is
     * armed with the listener and a request starts.
     */
    @Override
    public synchronized void loadAd(Context context, AdLoadListener loadListener) {
        if (adType == AdFormat.INSERT && !insertLoading) {
            if (this.isReady()) {
                Logger.infoWithTag("ADManager", "Admob Insert 有缓存返回 scene:" + adName);
                loadListener.onSuccess();
            } else {
                insertLoading = true;
                loaded = false;
                Logger.infoWithTag("ADManager", buildAdKey("ADMOB_INSERT_LOADING") + " posId=" + adUnitId);
                insertTimeout.listener = loadListener;
                // 90 seconds is 90000 ms; if nothing removes the timeout first, it reports failure
                // to this same listener.
                ThreadUtil.MAIN_HANDLER.postDelayed(insertTimeout, TimeUnit.SECONDS.toMillis(90L));
                // The request uses the application context, not the context passed in.
                InterstitialAd.load(AppUtils.appContext, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadTarget(this) {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Here this is the anonymous load callback rather than the loader, and the
                        // result is handled on the main thread, where the timeout also runs.
                        ThreadUtil.runOnMainThread(new InterstitialLoadedTask(this, interstitialAd, loadListener));
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ThreadUtil.runOnMainThread(new InterstitialLoadFailedTask(this, loadAdError, loadListener));
                    }
                });
            }
        } else {
            // Reached when the format is not INSERT or a load is already running; the listener is
            // not called in either case.
            Logger.infoWithTag("ADManager", "Admob insert mIsPreLoading = true");
        }
    }

    /**
     * Despite its name, this starts a native load. A valid cached ad reports success at once; an
     * expired one is destroyed and dropped before a fresh request starts.
     */
    @Override
    public void showAd(Context context, AdLoadListener nativeCallback) {
        if (adType == AdFormat.NATIVE && !nativeLoading) {
            this.nativeCallback = nativeCallback;
            if (nativeAd != null) {
                if (nativeAd.isValid()) {
                    Logger.infoWithTag("ADManager", "Admob Native 有缓存返回  scene:" + adName);
                    nativeCallback.onSuccess();
                    return;
                } else {
                    // The expired ad is destroyed so that its SDK resources are released before
                    // the field is replaced.
                    NativeAd cached = nativeAd.value;
                    if (cached != null) {
                        cached.destroy();
                        nativeAd.value = null;
                    }
                    nativeAd = null;
                    Logger.infoWithTag("ADManager", "destroy last timeout admob native ad before start load");
                }
            }

            nativeLoading = true;
            loaded = false;
            Logger.infoWithTag("ADManager", "start load admob Native" + adName);
            nativeTimeout.listener = nativeCallback;
            ThreadUtil.MAIN_HANDLER.postDelayed(nativeTimeout, TimeUnit.SECONDS.toMillis(90L));
            // One owner pairs this loader with this request's listener, and both the loaded-ad
            // forwarder and AdmobListener get it.
            NativeLoaderListener callback = new NativeAdOwner(this, nativeCallback);
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

            builder.forNativeAd(new NativeAdLoadedForwarder(callback));

            // Video creatives start muted.
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdListener adListener = new AdmobListener(NativeAdLoader.this, callback);

            // Unlike the interstitial path, this request uses the caller's context.
            builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
        } else {
            Logger.infoWithTag("ADManager", "Admob native is loading");
        }
    }

    /**
     * Covers only the interstitial cache; a cached ad that is no longer valid counts as absent.
     */
    @Override
    public boolean isReady() {
        return interstitial != null && interstitial.isValid();
    }

    /**
     * Covers only the native cache, with the same validity rule.
     */
    @Override
    public boolean isAdAvailable() {
        return nativeAd != null && nativeAd.isValid();
    }

    /**
     * Shows the cached interstitial and returns true only for the INSERT format with an Activity
     * context and a valid cache. The type argument is used only in the report.
     */
    @Override
    public boolean canShow(Context context, String showScene, String type) {
        if (adType != AdFormat.INSERT) return false;
        boolean shown = false;
        if (context instanceof Activity) {
            if (isReady()) {
                // The full-screen callback is attached before show so that the ad's full-screen
                // events reach this loader.
                interstitial.value.setFullScreenContentCallback(new AdFullScreenCallback(NativeAdLoader.this));
                // This reads interstitial.sceneTag, so it must run before the field is cleared
                // below.
                reportEventWithParams("ad", "ADMOB_INSERT_SHOW_", showScene, adUnitId, interstitial.sceneTag, type);
                interstitial.value.show((Activity) context);
                Logger.infoWithTag("ADManager", "insert ad show " + showScene);
                // Clearing the field stops the same interstitial from being shown twice, and
                // isReady stays false until the next load.
                interstitial = null;
                shown = true;
            }

        } else {
            Logger.infoWithTag("ADManager", "show admob context need Activity");
        }
        if (shown) {
            this.showScene = showScene;
            saveLastShowTime(showScene, adType);
            return true;
        }
        return false;
    }

    /**
     * Binds the cached native ad into a layout and replaces the children of view with it. The
     * layout follows adSize: BIG_NATIVE uses the big layout, and SMALL_NATIVE uses the same-style
     * or small layout depending on the setting. Any other size in scene "ad_native_exit_popup"
     * gets the exit layout, and otherwise the same-style or standard one.
     */
    @Override
    public boolean showNativeAd(Context context, View view, String showScene, AdSize adSize, final AdStateListener adStateListener, boolean preload) {
        if (adType == AdFormat.NATIVE) {
            if (context == null) {
                if (adStateListener != null) adStateListener.onAdFailed();
                return false;
            }
            boolean bShow = false;
            if (nativeAd != null && nativeAd.isValid()) {
                NativeAd ad = nativeAd.value;
                NativeAdView view1;
                if (adSize == AdSize.BIG_NATIVE) {
                    view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_big_native_ad, null);
                } else if (adSize == AdSize.SMALL_NATIVE) {
                    if (AppSettings.isSameNativeAdStyle()){
                        view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_same_style_ad, null);
                    } else{
                        view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_small_native_ad, null);
                    }

                } else {
                    if ("ad_native_exit_popup".equals(showScene)) {
                        view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_exit_native_ad, null);
                    } else {
                        if (AppSettings.isSameNativeAdStyle()){
                            view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_same_style_ad, null);
                        } else{
                            view1 = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_ad, null);
                        }
                    }
                }

                // A video lifecycle listener is attached only when the ad has media content with a
                // video controller.
                MediaContent mediaContent = ad.getMediaContent();
                if (mediaContent != null) {
                    VideoController vc = mediaContent.getVideoController();

                    if (vc != null) {
                        vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(NativeAdLoader.this));
                    }
                }

                // Each layout needs views with these ids, because the code below dereferences
                // every one of them.
                view1.setIconView(view1.findViewById(R.id.ad_app_icon));
                view1.setHeadlineView(view1.findViewById(R.id.ad_headline));
                view1.setBodyView(view1.findViewById(R.id.ad_body));
                view1.setImageView(view1.findViewById(R.id.ad_image));
                view1.setCallToActionView(view1.findViewById(R.id.ad_call_to_action));
                MediaView mediaView = view1.findViewById(R.id.ad_media);
                ((ImageView) view1.findViewById(R.id.ad_image)).setVisibility(View.GONE);
                view1.setMediaView(mediaView);

                // Each text or icon asset is hidden when the ad lacks it and otherwise filled and
                // made visible.
                if (ad.getHeadline() == null) {
                    view1.getHeadlineView().setVisibility(View.GONE);
                } else {
                    ((TextView) view1.getHeadlineView()).setText(ad.getHeadline());
                    view1.getHeadlineView().setVisibility(View.VISIBLE);
                }


                if (ad.getBody() == null) {
                    view1.getBodyView().setVisibility(View.GONE);
                } else {
                    ((TextView) view1.getBodyView()).setText(ad.getBody());
                    view1.getBodyView().setVisibility(View.VISIBLE);
                }


                if (ad.getCallToAction() == null) {
                    view1.getCallToActionView().setVisibility(View.GONE);
                } else {
                    ((Button) view1.getCallToActionView()).setText(ad.getCallToAction());
                    view1.getCallToActionView().setVisibility(View.VISIBLE);
                }


                if (ad.getIcon() == null) {
                    view1.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) view1.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    view1.getIconView().setVisibility(View.VISIBLE);
                }

                // Posted rather than run at once, so it runs later on the view's queue, once the
                // view is attached below.
                view1.post(new BlurBackgroundTask(view1, context));
                // Called after all asset views are assigned, so the ad is registered with its
                // final views.
                view1.setNativeAd(ad);
                // The target view is cast to ViewGroup, so callers must pass a container, and its
                // previous children are replaced.
                AppHelper.removeViewFromParent(view1);
                ((ViewGroup) view).removeAllViews();
                ((ViewGroup) view).addView(view1);
                Logger.infoWithTag("ADManager", buildAdKey("ADMOB_NATIVE_SHOW_"));
                // This reads nativeAd.sceneTag, so it must run before the cache is cleared below.
                reportEvent("ad", "ADMOB_NATIVE_SHOW_", showScene, adUnitId, nativeAd.sceneTag);
                saveLastShowTime(showScene, adType);
                // Clearing the cache first means a preload call to showAd finds no cache and
                // requests a fresh ad.
                nativeAd = null;
                bShow = true;
            }

            if (bShow) {
                if (adStateListener != null) adStateListener.onSuccess();
                // The next native load reuses the stored callback and the application context; it
                // is skipped if a load is still flagged as running.
                if (preload){
                    showAd(AppUtils.appContext, this.nativeCallback);
                }
            } else {
                if (adStateListener != null) adStateListener.onAdFailed();
            }
            return bShow;
        } else {
            // Loaders of any other format report failure without showing anything.
            if (adStateListener != null) adStateListener.onAdFailed();
            return false;
        }
    }

    /**
     * Native ad held in an expiring cache, with a scene tag that defaults to empty and is passed
     * to the show report.
     */
    public static class NativeAdCache extends ExpiringCache<NativeAd> {
        public String sceneTag = "";

        public NativeAdCache(NativeAd value) {
            super(value);
        }

    }

    /**
     * Interstitial held in an expiring cache, with a scene tag used in the show report.
     */
    public static class InterstitialAdCache extends ExpiringCache<InterstitialAd> {
        public String sceneTag = "";

        public InterstitialAdCache(InterstitialAd value) {
            super(value);
        }

    }


    /**
     * Fires 90 seconds after an interstitial load starts. It marks the load finished, clears the
     * loading flag so the next loadAd can request, and drops any cached interstitial. It then
     * removes any other pending post of itself and fails the listener once before clearing it.
     */
    public AdCallbackHolder insertTimeout = new AdCallbackHolder() {
        @Override
        public void run() {
            loaded = true;
            insertLoading = false;
            interstitial = null;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            if (null != listener) {
                listener.onAdFailed();
            }
            listener = null;
            Logger.infoWithTag("ADManager", buildAdKey("ADMOB_INSERT_LOAD_FAILED") + "Error code: 999 internet timeout!");
        }
    };
    /**
     * This is the native counterpart of the insert timeout: it clears the native flag and cache
     * and fails the stored listener once.
     */
    public AdCallbackHolder nativeTimeout = new AdCallbackHolder() {
        @Override
        public void run() {
            loaded = true;
            nativeLoading = false;
            nativeAd = null;
            ThreadUtil.MAIN_HANDLER.removeCallbacks(this);
            if (null != listener) {
                listener.onAdFailed();
            }
            listener = null;
            Logger.infoWithTag("ADManager", buildAdKey("ADMOB_NATIVE_LOAD_FAILED") + " Error code: 999 internet timeout!");
        }
    };

    /**
     * This is a marker type with no methods; AdmobListener casts it back to NativeAdOwner.
     */
    public interface NativeLoaderListener{}

    /**
     * The load callback of one interstitial request; the result tasks reach the loader through it.
     */
    public static class InterstitialLoadTarget extends InterstitialAdLoadCallback {
        public final NativeAdLoader loader;

        public InterstitialLoadTarget(NativeAdLoader loader) {
            this.loader = loader;
        }
    }

    // Holds the loader and the load listener of one native ad request
    class NativeAdOwner implements NativeLoaderListener {
        /**
         * This inner class also keeps an implicit reference to the enclosing loader, but
         * AdmobListener reads this explicit field.
         */
        protected final NativeAdLoader loader;
        protected final AdLoadListener listener;

        NativeAdOwner(NativeAdLoader loader, AdLoadListener listener) {
            this.loader = loader;
            this.listener = listener;
        }
    }

}
