/*
 * Main-thread step that redraws the whole scan list when a screen is attached and then, attached
 * or not, asks the detector to drain the next queued task.
 */
package app.wifi;

import app.clean.ui.WifiSafePresenter;

public final class RefreshRunnable implements Runnable {
    public final WifiDetector detector;

    public RefreshRunnable(WifiDetector wifiDetector) {
        this.detector = wifiDetector;
    }

    @Override
    public final void run() {
        WifiDetector wifiDetector = this.detector;
        WifiSafePresenter wifiSafePresenter = wifiDetector.currentScan;
        if (wifiSafePresenter != null && wifiSafePresenter.isAttached()) {
            wifiSafePresenter.activity.adapter.notifyDataSetChanged();
        }
        // Outside the attached check, so the scan keeps going even with no screen.
        wifiDetector.postNext();
    }
}
