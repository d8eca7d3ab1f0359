/*
 * Moves an AdMob native ad loaded for a NativeAdLoader onto the main thread, wrapping it with the
 * owner and the owner's listener in a NativeLoadedTask.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAd;

import app.util4.ThreadUtil;

public final class NativeAdLoadedForwarder implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdLoader.NativeLoaderListener listener;

    public NativeAdLoadedForwarder(NativeAdLoader.NativeLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // listener must be a NativeAdOwner, or the cast throws.
        NativeAdLoader.NativeAdOwner owner = (NativeAdLoader.NativeAdOwner) listener;
        ThreadUtil.runOnMainThread(new NativeLoadedTask(owner, ad, owner.listener));
    }
}
