package ads.nativead;

import com.google.android.gms.ads.FullScreenContentCallback;

import ad.manager.AdManager;
import app.util.log.Logger;

/**
 * Full-screen callbacks for an AdmobManager. A dismissal is passed to the shared BaseAdManager
 * handler with the owner's show listener and tag.
 */
public class AdFullScreenCallback extends FullScreenContentCallback {

    public final AdmobManager owner;

    public AdFullScreenCallback(AdmobManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        BaseAdManager.onAdDismissed(owner.showListener, owner.showTag);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Showing is only logged, and no other state changes here.
        final boolean initialized = AdManager.initialized;
        Logger.infoWithTag("ADManager", owner.buildAdKey("ADMOB_INSERT_SHOW_"));
    }
}
