/*
 * Full-screen callback set by AppOpenAdManager.canShow. It saves the last show time again when the
 * ad is dismissed, and logs a failed or successful show with the manager's ad key and showScene.
 */
package ads.nativead;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.log.Logger;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Records the time again, at dismissal, under the scene that canShow stored on the
        // manager.
        AppOpenAdManager.saveLastShowTime(manager.showScene, manager.adType);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Logger.infoWithTag("ADManager", manager.buildAdKey("Admob_Ad_Open_Show_Fail") + " " + manager.showScene + adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger.infoWithTag("ADManager", manager.buildAdKey("Admob_Ad_Open_Show_Suc") + " " + manager.showScene);
    }
}
