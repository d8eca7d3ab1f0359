/*
 * Template for the Wi-Fi checks. getItem runs the subclass's doDetect and pads the call out to
 * getDelay() milliseconds, and log tags each message with getSsid().
 */
package app.wifi.detect;

import app.util.log.Logger;
import app.wifi.WifiCheckTask;
import app.wifi.WifiItem;

public abstract class BaseDetector implements WifiCheckTask {
    public abstract WifiItem doDetect();

    @Override
    public WifiItem getItem() {
        final long start = System.currentTimeMillis();
        log("start detect");
        final WifiItem result = doDetect();
        long used = System.currentTimeMillis() - start;
        // wait until at least getDelay() ms have passed
        if (used < getDelay()) {
            try {
                Thread.sleep(getDelay() - used);
            } catch (InterruptedException ignore) {
            }
        }
        log("end detect,耗时：" + used + "ms" + ",result=" + result.riskLevel);
        return result;
    }

    public long getDelay() {
        return 2000L;
    }

    public void log(String text) {
        Logger.infoWithTag("TAG-Wifi-" + getSsid(), text);
    }
}
