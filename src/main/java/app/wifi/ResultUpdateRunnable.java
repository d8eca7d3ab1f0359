/*
 * Main-thread step that puts a finished check's result into the top list row and decides whether
 * the scan goes on. A risky result that is not a captive portal ends the scan through
 * ShowResultRunnable after 500 ms. Any other result posts the next drain, so tasks run one after
 * another.
 */
package app.wifi;

import android.os.Handler;

import app.clean.ui.WifiSafePresenter;
import wifi.security.result.CaptivePortalWifiItem;

public final class ResultUpdateRunnable implements Runnable {
    public final WifiDetector detector;
    public final WifiCheckTask task;
    public final WifiItem item;

    public ResultUpdateRunnable(WifiDetector wifiDetector, WifiCheckTask wifiCheckTask, WifiItem wifiItem) {
        this.detector = wifiDetector;
        this.task = wifiCheckTask;
        this.item = wifiItem;
    }

    @Override
    public final void run() {
        WifiDetector wifiDetector = this.detector;
        WifiItem wifiItem = this.item;
        WifiSafePresenter wifiSafePresenter = wifiDetector.currentScan;
        if (wifiSafePresenter != null && wifiSafePresenter.isAttached()) {
            // The top row is the entry InsertItemRunnable added for this task, since both are
            // posted in order on the main handler; the size check skips the update when the list
            // is empty.
            if (wifiSafePresenter.activity.adapter.items.size() > 0) {
                ((WifiDetectEntry) wifiSafePresenter.activity.adapter.items.get(0)).item = wifiItem;
                wifiSafePresenter.activity.adapter.notifyItemChanged(0);
            }
        }
        // item must not be null here: riskLevel is read without a check. Level 0, or a captive
        // portal item, lets the scan continue.
        if (wifiItem.riskLevel != 0) {
            if (!(wifiItem instanceof CaptivePortalWifiItem)) {
                Handler handler = wifiDetector.mainHandler;
                if (handler != null) {
                    handler.postDelayed(new ShowResultRunnable(wifiDetector, wifiItem), 500);
                    // With or without a main handler, this branch returns before postNext, so no
                    // further task is drained.
                    return;
                }
                return;
            }
        }
        wifiDetector.postNext();
    }
}
