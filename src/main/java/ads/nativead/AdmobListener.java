/*
 * Relays the events of one native ad request from the ad SDK to the app. A click is logged under
 * the loader's ad key and reported to the ad manager by the loader's ad name, and a load failure
 * is logged with its message and code. Both handlers cast the stored callback to the loader's
 * owner type, so any other implementation of it fails with a ClassCastException.
 */
package ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ad.manager.AdManager;
import ad.callback.AdLoadListener;
import app.util.log.Logger;
import app.util4.ThreadUtil;

public class AdmobListener extends AdListener {
    public final NativeAdLoader.NativeLoaderListener loadCallback;


    @Override
    public void onAdClicked() {
        NativeAdLoader.NativeAdOwner owner = (NativeAdLoader.NativeAdOwner) this.loadCallback;
        Logger.infoWithTag("ADManager", owner.loader.buildAdKey("ADMOB_NATIVE_CLICK"));
        AdManager.getInstance().notifyAdClick(owner.loader.adName);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Logger.wtfWithTag("ADManager", "load native fail:" + loadAdError.getMessage() + " errCode:" + loadAdError.getCode());
        int code = loadAdError.getCode();
        NativeAdLoader.NativeAdOwner owner = (NativeAdLoader.NativeAdOwner) this.loadCallback;
        AdLoadListener listener = owner.listener;
        // The error code and the request's own load listener are handed to a task run on the main
        // thread.
        ThreadUtil.runOnMainThread(new NativeLoadFailedTask(owner, code, listener));
    }

    public AdmobListener(NativeAdLoader adLoader, NativeAdLoader.NativeLoaderListener loadCallback) {
        this.loadCallback = loadCallback;
    }
}
