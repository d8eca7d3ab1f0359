/*
 * Full-screen callback attached by AdxAdManager.canShow: it counts and logs an interstitial show
 * under the manager's current adName and ignores dismissal.
 */
package ads.nativead;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.statistics.StatisticsTracker;
import app.util.log.Logger;

public class AdxInsertFullScreenCallback extends FullScreenContentCallback {

    public final AdxAdManager manager;

    public AdxInsertFullScreenCallback(AdxAdManager manager) {
        this.manager = manager;
    }

    /**
     * Nothing to do on dismissal, because canShow has already saved the show time.
     */
    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        StatisticsTracker.getInstance().recordEvent("ad", "ADX_INSERT_SHOW_" + manager.adName);
        Logger.infoWithTag("ADManager", "ADX_INSERT_SHOW___" + manager.adName);
    }
}
