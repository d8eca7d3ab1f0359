/*
 * Runs one scan of a file list on a worker thread and reports to the store's handler through
 * message codes: 1 start, 4 error, 5 results. The task first claims the store's currentTarget slot
 * and does nothing when another target already holds it. Any exception becomes an error message,
 * sent as a numeric code when getErrorCode knows one and as message text otherwise.
 */
package app.scan.engine;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class ScanTask implements Runnable {
    public final PreferenceStore preferenceStore;
    public final ScanTarget scanTarget;
    public final List files;

    public ScanTask(PreferenceStore preferenceStore, ScanTarget scanTarget, List list) {
        this.preferenceStore = preferenceStore;
        this.scanTarget = scanTarget;
        this.files = list;
    }

    @Override
    public final void run() {
        try {
            PreferenceStore store = this.preferenceStore;
            // Only a free slot lets this task start; otherwise run() returns silently.
            if (store.currentTarget == null) {
                store.currentTarget = this.scanTarget;
                store.canceled = Boolean.FALSE;
                ConnectivityManager connectivityManager = (ConnectivityManager) store.context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED;
                // The scan proceeds when the device is offline, or when it is connected and
                // checkPermission passes; connected with a failed check reports error 8.
                if (!connected || PreferenceStore.checkPermission(this.preferenceStore)) {
                    this.preferenceStore.sendMessage(1, null);
                    if (this.files == null) {
                        // A null file list is reported as error code 2 after the start message has
                        // already been sent.
                        this.preferenceStore.sendMessage(4, Integer.valueOf(2));
                        return;
                    }
                    store = this.preferenceStore;
                    // Resets the counter that ScanHandler increments for each progress message.
                    store.scanned = 0;
                    // scanFiles returns the list posted as message 5, which ScanHandler uses for
                    // its size when finishing.
                    store.sendMessage(5, PreferenceStore.scanFiles(store, this.files, false));
                    PreferenceStore.finishScan(this.preferenceStore);
                    return;
                }
                this.preferenceStore.sendMessage(4, Integer.valueOf(8));
            }
        } catch (Exception e) {
            int errorCode = PreferenceStore.getErrorCode(e);
            // Code 0 means the exception maps to no known code, so its message text is sent
            // instead.
            if (errorCode == 0) {
                this.preferenceStore.sendMessage(4, e.getMessage());
            } else {
                this.preferenceStore.sendMessage(4, Integer.valueOf(errorCode));
            }
        }
    }
}
