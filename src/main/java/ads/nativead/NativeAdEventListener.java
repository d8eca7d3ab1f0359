/*
 * Bridges AdMob native ad events to AdxAdManager state. A click is posted to the main thread as a
 * NativeAdClickTask. A load failure is handled on the calling thread: it clears the manager's
 * loading flag, destroys and releases any held NativeAd, logs the ad name and unit id, and reports
 * failure through the owner's callback. The manager passed to the constructor is not kept; the
 * manager is always reached through the owner.
 */
package ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.util.log.Logger;
import app.util4.ThreadUtil;
import app.common.StringUtils;

import java.util.Objects;

/**
 * Forwards AdMob native ad events to the callback. Both handlers cast it to NativeAdOwner, so
 * the callback must be of that type.
 */
public class NativeAdEventListener extends AdListener {
    public final AdxAdManager.NativeAdCallback callback;

    @Override
    public void onAdClicked() {
        AdxAdManager.NativeAdOwner listener = (AdxAdManager.NativeAdOwner) this.callback;
        Objects.requireNonNull(listener);
        ThreadUtil.runOnMainThread(new NativeAdClickTask(listener));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdxAdManager.NativeAdCallback callback = this.callback;
        loadAdError.getCode();
        AdxAdManager.NativeAdOwner listener = (AdxAdManager.NativeAdOwner) callback;
        AdxAdManager manager = listener.manager;
        manager.nativeLoading = false;
        // Destroying the held ad and nulling both the holder's value and the manager's reference
        // leaves no stale ad behind for a later load.
        AdxAdManager.NativeAdHolder holder = manager.nativeAd;
        if (holder != null) {
            Object ad = holder.value;
            if (ad != null) {
                ((NativeAd) ad).destroy();
                holder.value = null;
            }
            manager.nativeAd = null;
        }
        Logger.infoWithTag("ADManager",
                StringUtils.builderOf("ADX_NATIVE_FAILED___").append(listener.manager.adName).append(" AdID=")
                .append(listener.manager.adUnitId).toString());
        listener.callback.onAdFailed();
    }

    public NativeAdEventListener(AdxAdManager manager, AdxAdManager.NativeAdCallback callback) {
        this.callback = callback;
    }
}
