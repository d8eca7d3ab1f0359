package ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ad.holder.NativeAdHolder;
import ad.manager.AdManager;
import app.util.log.Logger;
import app.util4.ThreadUtil;
import app.common.StringUtils;

import java.util.Objects;

/**
 * Forwards AdMob native ad events to the callback. Both handlers cast it to NativeLoadListener, so
 * the callback must be of that type.
 */
public class NativeAdEventListener extends AdListener {
    public final AdxNativeManager.AdxListener callback;

    @Override
    public void onAdClicked() {
        AdxNativeManager.AdxListener listener = (AdxNativeManager.NativeLoadListener) this.callback;
        Objects.requireNonNull(listener);
        // Click handling is posted to the UI thread, because AdMob may call this listener from
        // another thread.
        ThreadUtil.runOnUiThread(new NativeAdClickTask(listener));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdxNativeManager.AdxListener callback = this.callback;
        loadAdError.getCode();
        AdxNativeManager.NativeLoadListener listener = (AdxNativeManager.NativeLoadListener) callback;
        AdxNativeManager manager = listener.manager;
        // Clear the loading flag and destroy any held ad before notifying, so a later load starts
        // with no leftover holder.
        manager.loading = false;
        NativeAdHolder holder = manager.adHolder;
        if (holder != null) {
            Object ad = holder.ad;
            if (ad != null) {
                ((NativeAd) ad).destroy();
                holder.ad = null;
            }
            manager.adHolder = null;
        }
        boolean debug = AdManager.debug;
        Logger.infoWithTag("ADManager",
                StringUtils.builderOf("ADX_NATIVE_FAILED___").append(listener.manager.adName).append(" AdID=")
                .append(listener.manager.adUnitId).toString());
        // The load listener hears of the failure only after cleanup and logging.
        listener.loadListener.onFailed();
    }

    public NativeAdEventListener(AdxNativeManager manager, AdxNativeManager.AdxListener callback) {
        this.callback = callback;
    }
}
