/*
 * Handles scan events on a Looper thread and forwards them to the ScanController behind the
 * store's current target. Each message's what selects the event: 1 start, 3 one item scanned, 4
 * error, 5 scan finished, 7 cancellation. State is shared through PreferenceStore: currentTarget,
 * canceled, scanned and total. Messages 5 and 7 (the latter only when canceled) clear
 * currentTarget, which lets ScanTask claim it for the next scan.
 */
package app.scan.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.log.Logger;
import app.util4.AppInfo;
import app.cleaner.scan.model.ScanMessage;
import app.cleaner.listener.ScanListener;
import app.cleaner.model.virus.PackageThreat;
import c.j.b.s.trash.animation.ScanController;

import java.util.List;

public class ScanHandler extends Handler {
    public final PreferenceStore preferenceStore;

    public ScanHandler(PreferenceStore preferenceStore, Looper looper) {
        super(looper);
        this.preferenceStore = preferenceStore;
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            // The target is assumed to be a ScanController.ScanCallback; any other ScanTarget
            // subclass would throw ClassCastException on the cast.
            ScanTarget scanTarget = this.preferenceStore.currentTarget;
            if (scanTarget != null) {
                ScanController.ScanCallback callback = (ScanController.ScanCallback) scanTarget;
                Logger.infoWithTag(callback.controller.TAG, "onScanStarted");
                ScanListener scanListener = callback.controller.callback;
                if (scanListener != null) {
                    scanListener.onStart();
                }
            }
        } else if (what == 3) {
            PreferenceStore store = this.preferenceStore;
            // The scanned counter advances for every item message, even when the scan is canceled
            // or has no target.
            int scanned = ++store.scanned;
            int total = store.total;
            ScanMessage scanMessage = (ScanMessage) message.obj;
            if (store.currentTarget != null && !store.canceled) {
                ScanController.ScanCallback callback = (ScanController.ScanCallback) store.currentTarget;
                Logger.infoWithTag(callback.controller.TAG, "onScanProgress  " + scanned + "/" + total + " " + scanMessage.appName + " " + scanMessage.dangerLevel);
                ScanController scanController = callback.controller;
                // The controller's state field receives the store's total item count.
                scanController.state = total;
                AppInfo appInfo = new AppInfo();
                appInfo.appName = scanMessage.appName;
                appInfo.filePath = scanMessage.filePath;
                int progress = ++scanController.progress;
                // Example: progress 3 of total 8 gives 3 * 100 / 8 = 37.5, truncated to 37; the
                // result is capped at 100 and is 0 when total is 0.
                int percent = Math.min(100, total > 0 ? (int) (progress * 100.0f / total) : 0);
                // Only items with danger level above 5 count as threats; they pile up in results,
                // which message 5 later hands to onItems.
                if (scanMessage.dangerLevel > 5) {
                    PackageThreat pkgThreat = new PackageThreat(scanMessage);
                    scanController.results.add(pkgThreat);
                    StringBuilder sb = new StringBuilder();
                    sb.append("scanSingleEnd");
                    sb.append("\n");
                    sb.append("DangerLevel:");
                    sb.append(scanMessage.dangerLevel);
                    sb.append("\n");
                    sb.append("VirusName:");
                    sb.append(scanMessage.virusName);
                    sb.append("\n");
                    sb.append("VirusDes:");
                    // Only the first description is logged, so this expects virusDescs to hold at
                    // least one entry.
                    sb.append(scanMessage.virusDescs[0]);
                    sb.append("\n");
                    sb.append("AppName:");
                    sb.append(scanMessage.appName);
                    sb.append("\n");
                    sb.append("PackageName:");
                    sb.append(scanMessage.filePath);
                    sb.append("\n");
                    sb.append("FilePath:");
                    sb.append(scanMessage.detail);
                    Logger.infoWithTag("Virus", sb.toString());
                }
                // Progress goes to the listener for every item, threat or not.
                if (scanController.callback != null) {
                    scanController.callback.onProgress(percent, appInfo);
                }
            }
        } else if (what == 4) {
            Object obj = message.obj;
            // An Integer payload is an error code with empty text; anything else is reported as
            // code 0 with its string form.
            if (obj instanceof Integer) {
                PreferenceStore.notifyError(this.preferenceStore, (Integer) obj, "");
            } else {
                PreferenceStore.notifyError(this.preferenceStore, 0, obj.toString());
            }
        } else if (what == 5) {
            PreferenceStore store = this.preferenceStore;
            List list = (List) message.obj;
            if (store.currentTarget != null && !store.canceled) {
                ScanController.ScanCallback callback = (ScanController.ScanCallback) store.currentTarget;
                // The posted list is used only for its size; the listener gets the threats
                // collected from the progress messages.
                Logger.infoWithTag(callback.controller.TAG, "onScanFinished: list = " + list.size());
                ScanController scanController = callback.controller;
                if (scanController.callback != null) {
                    scanController.callback.onItems(scanController.results);
                }
            }
            // Cleared whether or not the listener was told, so a canceled scan still frees the
            // slot.
            store.currentTarget = null;
        } else if (what == 7) {
            PreferenceStore store = this.preferenceStore;
            // A cancel message does nothing unless the store's canceled flag is set.
            if (store.canceled) {
                ScanTarget scanTarget = store.currentTarget;
                if (scanTarget != null) {
                    Logger.infoWithTag(((ScanController.ScanCallback) scanTarget).controller.TAG, "onScanCanceled");
                    store.currentTarget = null;
                }
            }
        }
    }
}
