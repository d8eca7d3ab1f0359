package ads.nativead;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.log.Logger;

/**
 * Full-screen callbacks for a NativeAdLoader interstitial. A dismissal saves the show time of the
 * owner's scene again.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {

    public final NativeAdLoader owner;

    public AdFullScreenCallback(NativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        BaseAdManager.saveLastShowTime(owner.showScene, owner.adType);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing is only logged, and no other state changes here.
        Logger.infoWithTag("ADManager", owner.buildAdKey("ADMOB_INSERT_SHOW_"));
    }
}
