/*
 * Manages one Google ad unit as either an interstitial or a native ad, depending on adType. loadAd
 * fetches and caches an interstitial, and showAd fetches and caches a native ad. canShow displays
 * the cached interstitial, while showNativeAd inflates a layout, binds the cached native ad into
 * it and places it in a container. The two caches and their loading flags are plain fields shared
 * between the request methods and the asynchronous SDK callbacks. A cached ad is handed out once,
 * because both show paths null the cache after using it, so a new load has to follow each show.
 */
package ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easycleaner.cleaner.R;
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

import java.util.List;

import ad.callback.AdLoadListener;
import ad.callback.AdStateListener;
import ad.model.ExpiringCache;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.helper.AppHelper;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util3.AppSettings;

public class AdxAdManager extends BaseAdManager {

    /**
     * Cached interstitial with its expiry check; set by onAdLoaded and cleared by initialize, by a
     * failed load and by canShow.
     */
    public InterstitialAdHolder interstitial;
    /**
     * Cached native ad; showNativeAd clears it once it is displayed, and showAd destroys its ad
     * when it is no longer valid.
     */
    public NativeAdHolder nativeAd;
    /**
     * True while an interstitial request is in flight, so loadAd does not start a second one.
     */
    public boolean insertLoading = false;
    /**
     * Same guard for the native requests started by showAd.
     */
    public boolean nativeLoading = false;

    public AdxAdManager(AdFormat adType, String adUnitId, String adName) {
        super(adType, adUnitId, adName);
    }

    @Override
    public void initialize(Context context) {
        // Drops any cached interstitial so the next loadAd requests a fresh one instead of
        // returning early.
        if (interstitial != null) {
            if (interstitial.value != null) {
                interstitial.value = null;
            }
            interstitial = null;
        }
    }

    @Override
    public boolean isAdAvailable() {
        // Reports on the native cache only; isReady covers the interstitial.
        return nativeAd != null && nativeAd.isValid();
    }

    @Override
    public boolean isReady() {
        return interstitial != null && interstitial.isValid();
    }

    @Override
    public void loadAd(Context context, final AdLoadListener listener) {
        // Returns without calling the listener when this is not an interstitial manager or a
        // request is already running, so the caller gets no failure in that case.
        if (adType != AdFormat.INSERT || insertLoading) {
            Logger.infoWithTag("ADManager", "Admob item mIsPreLoading = true");
            return;
        }
        // Also returns silently, without onSuccess, when a valid interstitial is already cached.
        if (isReady()) {
            Logger.infoWithTag("ADManager", "Admob item isInsertEnable = true scene:" + adName);
            return;
        }
        insertLoading = true;
        Logger.infoWithTag("ADManager", "ADX_INSERT_LOADING___" + adName + " mAdId=" + adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The flag is cleared and any cached interstitial dropped before notifying, so the
                // listener can call loadAd again right away.
                insertLoading = false;
                if (interstitial != null) {
                    if (interstitial.value != null) {
                        interstitial.value = null;
                    }
                    interstitial = null;
                }
                Logger.infoWithTag("ADManager", "ADX_INSERT_FAILED" + adName + " ErrorCode=" + loadAdError.getCode());
                listener.onAdFailed();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is cached before the flag is cleared and the listener notified, so a
                // listener that checks isReady immediately sees true.
                interstitial = new InterstitialAdHolder(interstitialAd);
                insertLoading = false;
                Logger.infoWithTag("ADManager", "ADX_INSERT_DONE___" + adName + " mAdId=" + adUnitId);
                listener.onSuccess();
            }
        });
    }

    @Override
    public void showAd(Context context, final AdLoadListener listener) {
        // Here the native ad is loaded; the method returns silently for non-native managers or
        // while a native request is running.
        if (adType != AdFormat.NATIVE || nativeLoading) {
            return;
        }
        // A still-valid cached ad satisfies the request at once with onSuccess and no network
        // call.
        if (nativeAd != null) {
            if (nativeAd.isValid()) {
                listener.onSuccess();
                Logger.infoWithTag("ADManager", "Admob item isNativeEnable " + " scene:" + adName);
                return;
            }
            // An ad that is no longer valid is destroyed to release its SDK resources before the
            // replacement request.
            if (nativeAd.value != null) {
                nativeAd.value.destroy();
                nativeAd.value = null;
            }
            Logger.infoWithTag("ADManager", "destroy last timeout admob native ad before start load");
        }
        nativeLoading = true;
        Logger.infoWithTag("ADManager", "ADX_NATIVE_LOADING___" + adName + " mAdId=" + adUnitId);

        // One owner object ties this manager and the listener to both the load handler and the
        // event listener of this request.
        NativeAdCallback callbackProxy = new NativeAdOwner(this, listener);
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        AdxNativeLoadedHandler loadedHandler = new AdxNativeLoadedHandler(callbackProxy);
        builder.forNativeAd(loadedHandler);

        // Video assets start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new NativeAdEventListener(this, callbackProxy));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean canShow(@NonNull Context context, String from, String mediationName) {
        // Only interstitial managers can show here, and the context must be an Activity because
        // InterstitialAd.show takes one.
        if (adType != AdFormat.INSERT) {
            return false;
        }
        if (!(context instanceof Activity)) {
            Logger.infoWithTag("ADManager", "context 必须是Activity");
            return false;
        }
        boolean showRet = false;
        if (interstitial != null && interstitial.isValid()) {
            // The callback is attached before show so the show event is logged and counted.
            interstitial.value.setFullScreenContentCallback(new AdxInsertFullScreenCallback(this));
            interstitial.value.show((Activity) context);
            // Cleared right after show so the same interstitial is never shown twice; isReady
            // stays false until the next load.
            interstitial = null;
            showRet = true;
        }
        if (showRet) {
            // The show time is recorded under the caller's scene only when an ad was actually
            // shown.
            saveLastShowTime(from, adType);
            return true;
        }
        return false;
    }

    @Override
    public boolean showNativeAd(@NonNull Context context, @NonNull View container, @NonNull String from, AdSize adSize, @NonNull AdStateListener listener, boolean assist) {
        // Non-native managers fail at once and report onAdFailed.
        if (adType != AdFormat.NATIVE) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return false;
        }
        // adName is overwritten with the scene, so later logs and events from this manager use the
        // latest caller's scene.
        adName = from;
        boolean showRet = false;
        if (nativeAd != null && nativeAd.isValid()) {
            NativeAd nativeAd = this.nativeAd.value;
            // The first match wins. For example, a normal-size request from ad_native_exit_popup
            // gets the exit layout, but the same scene with the size of ordinal 1 gets the big
            // layout.
            int t;
            // AdSize 序号为 1 时使用大图布局
            if (adSize.ordinal() == 1) {
                t = R.layout.layout_big_native_adx;
            } else if ("ad_native_exit_popup".equals(from)) {
                t = R.layout.layout_native_adx_exit;
            } else if (AppSettings.isSameNativeAdStyle()) {
                t = R.layout.layout_native_adx_same;
            } else {
                t = R.layout.layout_native_adx;
            }
            NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(t, null);
            MediaContent mediaContent = nativeAd.getMediaContent();
            VideoController videoController = null;
            // The video controller is looked up once and reused below to choose between the media
            // view and the static image.
            if (mediaContent != null && null != (videoController = mediaContent.getVideoController())) {
                videoController.setVideoLifecycleCallbacks(new VideoLifecycleAdapter(this));
            }

            // Asset views are registered with the NativeAdView so the SDK can attribute clicks and
            // impressions to them.
            adView.setIconView(adView.findViewById(R.id.adx_native_icon));
            adView.setHeadlineView(adView.findViewById(R.id.adx_native_title));
            adView.setBodyView(adView.findViewById(R.id.adx_native_body));
            adView.setImageView(adView.findViewById(R.id.adx_native_image));
            adView.setCallToActionView(adView.findViewById(R.id.adx_native_button));

            MediaView mediaView = adView.findViewById(R.id.adx_native_media);
            ImageView mainImageView = adView.findViewById(R.id.adx_native_image);

            // With video content the media view shows it and the static image is hidden. Otherwise
            // the first image, if any, fills the image view and the media view is hidden.
            if (videoController != null && videoController.hasVideoContent()) {
                adView.setMediaView(mediaView);
                mainImageView.setVisibility(View.GONE);
            } else {
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);
                List<NativeAd.Image> images = nativeAd.getImages();
                if (!images.isEmpty()) {
                    mainImageView.setImageDrawable(images.get(0).getDrawable());
                }
            }
            // Each text or icon asset the ad lacks is hidden, so the layout shows only what the ad
            // supplies.
            if (nativeAd.getHeadline() == null) {
                adView.getHeadlineView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getHeadlineView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                adView.getBodyView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                adView.getCallToActionView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // Posted to run later on the UI thread with the view and context, after binding has
            // finished.
            adView.post(new BlurBackgroundTask(adView, context));

            // setNativeAd comes after every asset view is registered and filled.
            adView.setNativeAd(nativeAd);
            // The view is detached from any previous parent and the container emptied, so the
            // container holds only this ad; the container must be a ViewGroup for the cast.
            AppHelper.removeViewFromParent(adView);
            ViewGroup adContainer = (ViewGroup) container;
            adContainer.removeAllViews();
            adContainer.addView(adView);

            // Clearing the cache means each native ad is shown once, so the caller must load again
            // before the next show.
            this.nativeAd = null;
            showRet = true;

            Logger.infoWithTag("ADManager", "ADX_NATIVE_SHOW___" + adName);
            saveLastShowTime(from, adType);
            StatisticsTracker.getInstance().recordEvent("ad", "ADX_NATIVE_SHOW_" + adName);

        }
        // The listener gets exactly one of onSuccess or onAdFailed, and it is null-checked even
        // though it is declared non-null.
        if (showRet) {
            if (listener != null) {
                listener.onSuccess();
            }
            return true;
        }
        if (listener != null) {
            listener.onAdFailed();
        }
        return false;
    }

    /**
     * Empty marker type; NativeAdOwner is its only implementation here.
     */
    public interface NativeAdCallback {

    }

    /**
     * Ties one native request to this manager and the caller's load listener.
     */
    public static class NativeAdOwner implements NativeAdCallback {
        public final AdxAdManager manager;
        public final AdLoadListener callback;

        public NativeAdOwner(AdxAdManager manager, AdLoadListener callback) {
            this.manager = manager;
            this.callback = callback;
        }
    }

    /**
     * ExpiringCache's isValid decides whether the wrapped interstitial can still be shown.
     */
    public static class InterstitialAdHolder extends ExpiringCache<InterstitialAd> {
        public InterstitialAdHolder(InterstitialAd value) {
            super(value);
        }
    }

    /**
     * ExpiringCache's isValid decides whether the wrapped native ad can still be shown or must be
     * destroyed.
     */
    public static class NativeAdHolder extends ExpiringCache<NativeAd> {
        public NativeAdHolder(NativeAd value) {
            super(value);
        }
    }
}
