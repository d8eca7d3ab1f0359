/*
 * Reports an ADX native click. It reads adName through the owner's manager and passes it to
 * notifyAdClick, the same call the MAX listeners make when a click arrives.
 */
package ads.nativead;

import ad.manager.AdManager;
import app.util.log.Logger;

/**
 * Logs an ADX native ad click, then reports the click by ad name to the AdManager singleton.
 */
public final class NativeAdClickTask implements Runnable {
    public final AdxAdManager.NativeAdOwner owner;

    public NativeAdClickTask(AdxAdManager.NativeAdOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Logger.infoWithTag("ADManager", "ADX_NATIVE_CLICK___" + owner.manager.adName);
        AdManager.getInstance().notifyAdClick(owner.manager.adName);
    }
}
