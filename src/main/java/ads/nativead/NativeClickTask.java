/*
 * Logs a MAX native ad click with its unit id and tells the AdManager singleton which ad name was
 * clicked.
 */
package ads.nativead;

import ad.manager.AdManager;
import app.util.log.Logger;

public final class NativeClickTask implements Runnable {
    public final InterstitialAdManager.NativeAdListenerHolder listener;

    public NativeClickTask(InterstitialAdManager.NativeAdListenerHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Logger.infoWithTag("ADManager", listener.manager.buildAdKey("max_a_native_clicked"), this.listener.manager.adUnitId);
        AdManager.getInstance().notifyAdClick(listener.manager.adName);
    }
}
