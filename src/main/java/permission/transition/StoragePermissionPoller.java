/*
 * Polls on a handler thread until all-files storage access is granted, then reports success or a
 * 60-second timeout through a ResultCallback. It works like PollingChecker, sharing handler,
 * thread, callback, polling flag and startTime, and stop() resets them. Only the permission check
 * differs.
 */
package permission.transition;

import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class StoragePermissionPoller {
    public Handler handler;
    public HandlerThread handlerThread;
    public ResultCallback callback;
    public boolean polling;
    public long startTime = 0L;

    // Checks once per second until all-files access is granted or 60s have passed
    public class StoragePollCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after stop() are ignored.
            if (!polling) return false;
            // A startTime left at 0 makes this true on the first message, ending the poll with
            // onTimeout.
            if (startTime + 60000L < System.currentTimeMillis()) { //超时检测
                if (callback != null) callback.onTimeout();
                stop();
            }
            // Re-read because the timeout branch has just called stop().
            if (!polling) return false;
            int message = msg.what;
            if (message == 1) {
                // Below Android R there is no all-files access to wait for, so the first message
                // reports success straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        if (callback != null) callback.success();
                        stop();
                    } else if (handler != null) {
                        handler.sendEmptyMessageDelayed(message, 1000L); //1000ms further
                    }
                } else {
                    if (callback != null) callback.success();
                    stop();
                }
            }
            // False lets the Handler's own handleMessage also run.
            return false;
        }
    }

    public void stop() {
        // Cleared first so any in-flight message stops at the polling check during teardown.
        polling = false; //先行终止
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        callback = null;
    }
}
