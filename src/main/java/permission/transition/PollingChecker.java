/*
 * Polls on a handler thread until notification listener access is enabled, then reports success or
 * a timeout through a ResultCallback. The handler, thread, callback, polling flag and startTime
 * are shared state that must be set before message 1 is sent. stop() tears all of it down.
 */
package permission.transition;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.util4.PermissionUtil;

public class PollingChecker {

    public Handler handler;
    public HandlerThread handlerThread;
    public ResultCallback callback;
    public boolean polling;
    public long startTime = 0L;

    // Checks once per second until notification listener access is granted or 60s have passed
    public class PollCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // After stop(), a message already queued ends here without touching the callback.
            if (!polling) return false;
            // startTime must be set when polling starts. With the default 0, 0 + 60000 is already
            // behind the clock, so the first message times out at once.
            if (startTime + 60000L < System.currentTimeMillis()) { //超时检测
                if (callback != null) callback.onTimeout();
                stop();
            }
            // Checked again because a timeout has just run stop(), which cleared polling.
            if (!polling) return false;
            int message = msg.what;
            if (message == 1) {
                boolean isOpen = PermissionUtil.isNotificationListenerEnabled();
                if (isOpen) {
                    if (callback != null) callback.success();
                    stop();
                } else if (handler != null) {
                    handler.sendEmptyMessageDelayed(message, 1000L); //1000ms further
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    }

    public void stop() {
        // Cleared first so any message handled during teardown stops at the polling check.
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
