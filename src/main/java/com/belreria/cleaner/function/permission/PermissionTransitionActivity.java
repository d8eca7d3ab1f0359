/*
 * Opens the system settings screen for the permission named by the key_permission_type extra (1
 * for all-files access, 2 for notification-listener access) and returns RESULT_OK or
 * RESULT_CANCELED. onResume does this work on first entry. It posts a guide task after 600 ms and
 * starts a poller on its own HandlerThread, whose callback holds this activity. If the permission
 * is already present, or is not applicable on this Android version, the activity finishes with
 * success at once.
 */
package com.belreria.cleaner.function.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Nullable;

import app.util4.PermissionUtil;
import permission.transition.FinishTransitionCallback;
import permission.transition.FinishTransitionListener;
import permission.transition.PollingChecker;
import permission.transition.ShowNotificationGuideTask;
import permission.transition.ShowStorageGuideTask;
import permission.transition.StoragePermissionPoller;

public class PermissionTransitionActivity extends Activity {

    /**
     * This is the value used when the extra is absent; it reaches the default branch and finishes
     * cancelled.
     */
    public static final int PERMISSION_TYPE_NONE = 0;

    public final Handler handler = new Handler();
    public int permissionType;
    /**
     * Becomes true after the first onResume, so settings are launched only once per instance.
     */
    public boolean resumed = false;
    public StoragePermissionPoller storageMonitor;
    public PollingChecker notificationMonitor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        permissionType = getIntent().getIntExtra("key_permission_type", PERMISSION_TYPE_NONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any later resume, such as returning from settings, finishes cancelled whether or not
        // access was granted meanwhile.
        if (resumed) {
            finishWithResult(false);
        } else {
            switch (permissionType) {
                // all files access
                case 1:
                    final int sdk = Build.VERSION.SDK_INT;
                    // isExternalStorageManager exists only from Android R, so older versions
                    // finish with success, as do apps that already have access.
                    if (sdk >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        guideToSettingForStorage();
                    } else {
                        finishWithResult(true);
                    }
                    break;
                // notification listener access
                case 2:
                    if (!PermissionUtil.isNotificationListenerEnabled()) {
                        startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                        handler.postDelayed(new ShowNotificationGuideTask(this), 600);
                        if (notificationMonitor == null) {
                            notificationMonitor = new PollingChecker();
                        } else {
                            notificationMonitor.stop();
                        }
                        PollingChecker monitor = notificationMonitor;
                        FinishTransitionCallback callback = new FinishTransitionCallback(this);
                        // A run that is still polling is stopped before its callback, start time
                        // and thread are replaced.
                        if (monitor.polling) {
                            monitor.stop();
                        }
                        monitor.callback = callback;
                        monitor.startTime = System.currentTimeMillis();
                        monitor.polling = true;
                        // Each run gets a fresh HandlerThread whose looper drives the poll
                        // callback.
                        monitor.handlerThread = new HandlerThread("NotificationSettingMonitor");
                        monitor.handlerThread.start();
                        // first check one second after opening the settings screen
                        monitor.handler = new Handler(monitor.handlerThread.getLooper(), monitor.new PollCallback());
                        monitor.handler.sendEmptyMessageDelayed(1, 1000L);
                    } else {
                        finishWithResult(true);
                    }
                    break;
                default:
                    finishWithResult(false);
                    break;
            }
            resumed = true;
        }
    }

    private void guideToSettingForStorage() {
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            try {
                // Tries the per-app screen first with a package: URI; if that launch throws, it
                // opens the general all-files-access screen instead.
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } catch (Throwable err) {
                Intent i = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                startActivity(i);
            }
        }
        handler.postDelayed(new ShowStorageGuideTask(this), 600);
        if (storageMonitor == null) {
            storageMonitor = new StoragePermissionPoller();
        } else {
            storageMonitor.stop();
        }
        StoragePermissionPoller monitor = storageMonitor;
        // The listener receives this activity so the poller can hand a result back to it.
        FinishTransitionListener listener = new FinishTransitionListener(this);
        if (monitor.polling) {
            monitor.stop();
        }
        monitor.callback = listener;
        monitor.startTime = System.currentTimeMillis();
        monitor.polling = true;
        monitor.handlerThread = new HandlerThread("StoragePermissionMonitor");
        monitor.handlerThread.start();
        // first check one second after opening the settings screen
        monitor.handler = new Handler(monitor.handlerThread.getLooper(), monitor.new StoragePollCallback());
        monitor.handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public final void finishWithResult(boolean result) {
        // Maps the flag to RESULT_OK or RESULT_CANCELED for the launching activity, then closes.
        setResult(result ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and drops the storage poller when the activity is destroyed.
        if (storageMonitor != null) {
            storageMonitor.stop();
            storageMonitor = null;
        }
    }
}
