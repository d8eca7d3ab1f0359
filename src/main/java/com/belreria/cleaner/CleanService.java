/*
 * Starts a sticky, unbound service whose onCreate hands it to
 * ForegroundNotificationManager.updateForeground, so the permanent notification comes up each time
 * the service is created; startForeground picks the start call that fits the platform level.
 */
package com.belreria.cleaner;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.notification.ForegroundNotificationManager;
import app.util3.AppUtils;

/**
 * Keep-alive service behind the permanent notification. Below Android 12 it runs in the
 * foreground with notification 8001; from Android 12 on, ForegroundNotificationManager posts the
 * notification through ReplaceForegroundServiceWorker instead.
 */
public class CleanService extends Service {

    /**
     * Starts the service, which shows the permanent notification. Only below Android 12 does the
     * service call startForeground itself, so only there is it started as a foreground service.
     */
    public static void startForeground() {
        Intent intent = new Intent(AppUtils.appContext, CleanService.class);
        // startForegroundService exists only from API 26, and the platform expects the started
        // service to call startForeground soon after; the class comment places that call below
        // Android 12 only, so Android 12 and later, like versions before 8.0, use plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppUtils.appContext.startForegroundService(intent);
        } else {
            AppUtils.appContext.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ForegroundNotificationManager.getInstance().updateForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and so updateForeground again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
