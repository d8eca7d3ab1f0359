/*
 * Turns ACTION_CLOSE_SYSTEM_DIALOGS broadcasts into home and recent-apps callbacks for every
 * registered listener, using the intent's "reason" extra to tell them apart. Home events are
 * debounced with a shared timestamp, while recent-apps events are passed straight through.
 */
package notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SystemDialogReceiver extends BroadcastReceiver {

    /**
     * Listeners are called in the order they were added, on the thread that delivers the
     * broadcast.
     */
    public final List<SystemDialogListener> listeners = new ArrayList<>();
    public long lastHomeKeyTime = 0L;

    public interface SystemDialogListener {
        void onHomeKey(); //when press home
        void onRecentApps(); //when press recent apps
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            String reason = intent.getStringExtra("reason");
            // "homekey" is matched ignoring case, but "fs_gesture" must match exactly.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equalsIgnoreCase(reason)
                    || SYSTEM_DIALOG_REASON_FS_GESTURE.equals(reason)) {
                // Drops home events within 1000 ms of the last accepted one. For example,
                // broadcasts at 5000 ms and 5400 ms elapsed time fire onHomeKey once, and one at
                // 6100 ms fires it again.
                if (SystemClock.elapsedRealtime() - lastHomeKeyTime > 1000L) {
                    lastHomeKeyTime = SystemClock.elapsedRealtime();
                    for (SystemDialogListener listener : listeners) {
                        listener.onHomeKey();
                    }
                }
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equalsIgnoreCase(reason)) {
                // Recent-apps events have no debounce, so every such broadcast reaches every
                // listener.
                for (SystemDialogListener listener : listeners) {
                    listener.onRecentApps();
                }
            } else if (SYSTEM_DIALOG_REASON_LOCK.equalsIgnoreCase(reason)) {
                // nothing to do on lock
            }
        }
    }

    static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    static final String SYSTEM_DIALOG_REASON_FS_GESTURE = "fs_gesture";
    static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
}
