/*
 * Worker-thread step that takes the next check task from the detector's queue and hands its UI
 * work to the main thread. An empty queue ends the scan by posting ShowResultRunnable with no
 * risky item after 500 ms. Otherwise the row insert and the result update are posted in that order
 * on the main handler.
 */
package app.wifi;

import android.os.Handler;

public final class QueueDrainRunnable implements Runnable {
    public final WifiDetector detector;

    public QueueDrainRunnable(WifiDetector wifiDetector) {
        this.detector = wifiDetector;
    }

    @Override
    public final void run() {
        WifiDetector wifiDetector = this.detector;
        // poll runs while holding the queue's lock, the same lock other code must take to touch
        // this queue.
        synchronized (wifiDetector.queue) {
            WifiCheckTask task = wifiDetector.queue.poll();
            if (task == null) {
                Handler handler = wifiDetector.mainHandler;
                if (handler != null) {
                    handler.postDelayed(new ShowResultRunnable(wifiDetector, (WifiItem) null), 500);
                }
            } else {
                Handler handler2 = wifiDetector.mainHandler;
                if (handler2 != null) {
                    handler2.post(new InsertItemRunnable(wifiDetector, task));
                }
                // getItem is called on this worker thread, so whatever work it does stays off the
                // main thread; the two posts run in order, so the row exists before its result is
                // set.
                WifiItem item = task.getItem();
                Handler handler3 = wifiDetector.mainHandler;
                if (handler3 != null) {
                    handler3.post(new ResultUpdateRunnable(wifiDetector, task, item));
                }
            }
        }
    }
}
