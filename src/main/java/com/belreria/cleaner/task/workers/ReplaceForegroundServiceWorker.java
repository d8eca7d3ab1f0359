/*
 * Background job that logs the KEY_EXECUTE_FROM input and asks ForegroundNotificationManager to
 * update the foreground notification with a null argument, always reporting success.
 */
package com.belreria.cleaner.task.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.notification.ForegroundNotificationManager;
import app.util.log.Logger;

public class ReplaceForegroundServiceWorker extends Worker {
    public ReplaceForegroundServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * 用于更换常驻通知
     */
    @NonNull
    @Override
    public Result doWork() {

        // Null when the caller passed no such key; the log then shows "null".
        String from = getInputData().getString("KEY_EXECUTE_FROM");
        Logger.infoWithTag("TAG_ReplaceForegroundServiceWorker", "doWork: " + from);

        ForegroundNotificationManager.getInstance().updateForeground(null);
        return Result.success();
    }
}
