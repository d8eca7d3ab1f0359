/*
 * Records a loaded AdMob native ad on its owning AdxAdManager. It logs the ad name and unit id,
 * wraps the ad in a NativeAdHolder, clears the nativeLoading flag, then reports success to the
 * owner's callback.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import app.util.log.Logger;

public final class AdxNativeLoadedHandler implements NativeAd.OnNativeAdLoadedListener {
    public final AdxAdManager.NativeAdCallback listener;

    public AdxNativeLoadedHandler(AdxAdManager.NativeAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        // The listener passed in must be a NativeAdOwner, or this cast throws ClassCastException.
        final AdxAdManager.NativeAdOwner owner = (AdxAdManager.NativeAdOwner) listener;
        Logger.infoWithTag("ADManager", "ADX_NATIVE_DONE" + owner.manager.adName + " mAdId=" + owner.manager.adUnitId);
        owner.manager.nativeAd = new AdxAdManager.NativeAdHolder(nativeAd);
        // The flag is cleared and the holder stored before onSuccess, so the callback runs after
        // the loaded state is in place.
        owner.manager.nativeLoading = false;
        owner.callback.onSuccess();
    }
}
