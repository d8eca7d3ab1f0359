/*
 * Holds the shared state and helper steps of the app scan engine. scanFiles posts each result
 * through the handler, which is bound to the main looper, so those events are handled on the main
 * thread; notifyError closes the current scan. canceled, total and currentTarget are plain fields
 * shared between the scanning code and that handler.
 */
package app.scan.engine;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.cleaner.scan.apk.AppInfo;
import app.cleaner.scan.model.ScanMessage;
import app.cleaner.scan.model.ScanRecordInfo;
import app.config.TrustConfig;
import app.util.log.Logger;
import c.j.b.s.trash.animation.ScanController;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the app scan engine: the scan now running (currentTarget), its counters and the
 * handler that hands scan events to the main thread. ScanTask runs a scan through it.
 */
public class PreferenceStore {
    public final Context context;
    public final ScanHandler handler;
    public ScanTarget currentTarget;
    public boolean canceled;
    public int scanned;
    public int total;

    public PreferenceStore(Context context) {
        this.context = context;
        // Bound to the main looper, so every message sent here is handled on the main thread,
        // whatever thread sends it.
        this.handler = new ScanHandler(this, Looper.getMainLooper());
    }

    public void sendMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    /**
     * An online scan needs the engine's identity from TrustConfig: a signature and a key. Without
     * both the engine is not permitted to scan online.
     */
    public static boolean checkPermission(PreferenceStore store) {
        byte[] signature = TrustConfig.getSignatureBytes(store.context);
        String key = TrustConfig.getTrustKey();
        // An empty signature or key counts as missing, the same as null.
        if (signature == null || signature.length == 0 || TextUtils.isEmpty(key)) {
            Logger.infoWithTag("AVLVirusScanner", "no signature or key for " + TrustConfig.getTrustPackageName());
            return false;
        }
        return true;
    }

    /**
     * Reads each package file (hashes, certificate, version, name) and reports it with message 3.
     * There is no threat database, so no message carries a verdict. A cancel stops the loop and
     * sends message 7. Returns the messages sent.
     */
    public static List<ScanMessage> scanFiles(PreferenceStore store, List files, boolean isSystem) throws Exception {
        ScanResult result = new ScanResult();
        result.isSystem = isSystem;
        result.results = new ArrayList<>();
        // total is the number of files handed in and is set before the loop; scanned is not
        // changed here.
        store.total = files.size();
        for (Object file : files) {
            // The flag is checked before each file, so a cancel during a file still lets that file
            // finish. Example: 3 files and a cancel during the first give one message 3 if it
            // parsed, then message 7, and a list of at most one.
            if (store.canceled) {
                store.sendMessage(7, null);
                break;
            }
            // Each element must be an AppInfo, or the cast throws; exceptions from the loader
            // reach the caller.
            ScanRecordInfo record = (ScanRecordInfo) new PackageInfoLoader(store.context, (AppInfo) file).call();
            // count includes files that gave no record, so it can exceed the number of messages.
            result.count++;
            // An archive that cannot be parsed gives no record and no message.
            if (record != null) {
                ScanMessage message = new ScanMessage(record);
                result.results.add(message);
                store.sendMessage(3, message);
            }
        }
        return result.results;
    }

    public static void finishScan(PreferenceStore store) {
        Logger.infoWithTag("AVLVirusScanner", "scan finished " + store.scanned + "/" + store.total);
    }

    /**
     * A missing permission maps to code 8; any other exception has no code (0).
     */
    public static int getErrorCode(Exception e) {
        // Example: a SecurityException gives 8, and an IOException gives 0.
        return e instanceof SecurityException ? 8 : 0;
    }

    /**
     * Runs on the handler's thread. An error ends the current scan: its listener gets the threats
     * found so far, and the engine is free for the next scan.
     */
    public static void notifyError(PreferenceStore store, int code, String message) {
        Logger.infoWithTag("AVLVirusScanner", "onScanError " + code + " " + message);
        // A canceled scan does not call its listener; the target must be a
        // ScanController.ScanCallback for this cast.
        if (store.currentTarget != null && !store.canceled) {
            ScanController controller = ((ScanController.ScanCallback) store.currentTarget).controller;
            if (controller.callback != null) {
                controller.callback.onItems(controller.results);
            }
        }
        // Cleared in every case, canceled or not, so the next scan can start.
        store.currentTarget = null;
    }
}
