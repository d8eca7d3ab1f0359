/*
 * Main-thread step that adds a row for the network being checked at the top of the scan list and
 * scrolls to it, doing nothing when no scan screen is attached. QueueDrainRunnable posts it just
 * before ResultUpdateRunnable, which then fills this same row at index 0.
 */
package app.wifi;

import app.clean.ui.WifiSafePresenter;
import app.clean.video.WifiScanAdapter;
import app.ui.binding.ScanFragmentBaseBinding;

public final class InsertItemRunnable implements Runnable {
    public final WifiDetector detector;
    public final WifiCheckTask task;

    public InsertItemRunnable(WifiDetector wifiDetector, WifiCheckTask wifiCheckTask) {
        this.detector = wifiDetector;
        this.task = wifiCheckTask;
    }

    @Override
    public final void run() {
        WifiDetector wifiDetector = this.detector;
        WifiCheckTask wifiCheckTask = this.task;
        WifiSafePresenter wifiSafePresenter = wifiDetector.currentScan;
        if (wifiSafePresenter != null && wifiSafePresenter.isAttached()) {
            // The entry's item stays null until ResultUpdateRunnable sets it.
            WifiDetectEntry wifiDetectEntry = new WifiDetectEntry();
            wifiDetectEntry.ssid = wifiCheckTask.getSsid();
            WifiScanAdapter wifiScanAdapter = wifiSafePresenter.activity.adapter;
            wifiScanAdapter.items.add(0, wifiDetectEntry);
            // Inserting at index 0 and notifying a one-row range keeps the adapter's positions in
            // step with its list.
            wifiScanAdapter.notifyItemRangeInserted(0, 1);
            ((ScanFragmentBaseBinding) wifiSafePresenter.activity.binding).recycler.smoothScrollToPosition(0);
        }
    }
}
