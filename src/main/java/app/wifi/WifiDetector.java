/*
 * Runs Wi-Fi check tasks one at a time. postNext queues a drain on a background handler thread,
 * and the drain posts UI steps to the main handler, which call postNext again to continue.
 * currentScan is read on the main thread to reach the attached screen.
 */
package app.wifi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.clean.ui.WifiSafePresenter;

import java.util.LinkedList;
import java.util.Queue;

public class WifiDetector {

    public WifiSafePresenter currentScan;
    public final Queue<WifiCheckTask> queue = new LinkedList<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Handler workerHandler;

    public WifiDetector() {
        // start must come before getLooper, which waits until the thread's looper is ready.
        HandlerThread thread = new HandlerThread("detector");
        thread.start();
        workerHandler = new Handler(thread.getLooper());
    }

    public final void postNext() {
        if(workerHandler == null)
            return;
        workerHandler.post(new QueueDrainRunnable(this));
    }

}
