/*
 * Listens for posted status-bar notifications and, while clearing is enabled in AppSettings,
 * cancels the clearable ones from apps not on the user whitelist, saving their content in the
 * shared NotificationStore. onCreate makes a weak self-reference, registers a local broadcast
 * receiver for the whitelist, switch, clear and permission actions, and creates a single-thread
 * executor. A posted notification or a listener connection submits a ClearNotificationsTask to
 * that executor, so scans run one after another off the main thread. Each cancellation sends the
 * clear-change broadcast. onDestroy drops the executor and unregisters the receiver.
 */
package com.belreria.cleaner.function.service;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.log.Logger;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;
import app.util3.AppUtils;
import notification.receiver.NotificationWhiteListReceiver;
import app.notification.NotificationInfo;
import app.notification.NotificationStore;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationServiceListener extends NotificationListenerService {
    /**
     * Single-thread, so queued scans never overlap. It is null before onCreate and after
     * onDestroy, and cleanNotifications submits nothing then.
     */
    public ExecutorService executor;
    /**
     * Passed to the receiver and to every task instead of a direct reference to the service.
     */
    public WeakReference<NotificationServiceListener> serviceRef;


    public static final int defaultFlag = 0;
    public NotificationWhiteListReceiver clearReceiver;

    /**
     * The service registers for this same action in onCreate, so its own receiver gets this
     * broadcast as well as any other listener.
     */
    public static void sendClearChangeBroadcast() {
        Intent serviceIntent = new Intent("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_CHANGE");
        LocalBroadcastManager.getInstance(AppUtils.getAppContext()).sendBroadcast(serviceIntent);
    }

    public static void sendClearSwitchChangeBroadcast() {
        Intent serviceIntent = new Intent("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_SWITCH_CHANGE");
        LocalBroadcastManager.getInstance(AppUtils.getAppContext()).sendBroadcast(serviceIntent);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        cleanNotifications();
    }

    /**
     * The setting is read on every call, so turning the switch off stops new scans at once; scans
     * already queued still run.
     */
    public void cleanNotifications() {
        if (AppSettings.isNotificationClearEnabled()) {
            if (null != executor) {
                executor.submit(new ClearNotificationsTask(serviceRef));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceRef = new WeakReference<>(this);
        // The null check keeps the receiver from being registered twice if onCreate runs again on
        // the same instance.
        if (clearReceiver == null) {
            clearReceiver = new NotificationWhiteListReceiver(serviceRef);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_WHITE_LIST_CHANGE");
            //清理开关
            intentFilter.addAction("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_SWITCH_CHANGE");
            intentFilter.addAction("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_CHANGE");
            intentFilter.addAction("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_PERMISSION_CHANGE");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(clearReceiver, intentFilter);
        }
        // Created after the receiver is registered; until this line, cleanNotifications submits
        // nothing.
        executor = Executors.newSingleThreadExecutor();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        executor = null;
        if (clearReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(clearReceiver);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.infoWithTag("TAG_NotificationClearService", "onListenerConnected: ");
        cleanNotifications();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public static class ClearNotificationsTask implements Runnable {
        public final NotificationServiceListener service;

        public ClearNotificationsTask(WeakReference<NotificationServiceListener> serviceWeakReference) {
            // The weak reference is resolved when the task is built, so the task holds the service
            // strongly while it waits in the queue.
            this.service = serviceWeakReference.get();
        }

        @Override
        public void run() {
            // Works on a snapshot of active notifications; null or an empty array ends the scan
            // with nothing done.
            StatusBarNotification[] notifications = service.getActiveNotifications();
            if (null == notifications || notifications.length == 0) {
                return;
            }
            for (StatusBarNotification statusBarNotification : notifications) {
                if (statusBarNotification != null) {
                    if (TextUtils.isEmpty(statusBarNotification.getPackageName())
                            || statusBarNotification.getNotification() == null) {
                        continue;
                    }
                    // Either flag keeps the notification: for example, flags with
                    // FLAG_ONGOING_EVENT set skip it even when FLAG_NO_CLEAR is not set.
                    int flag = statusBarNotification.getNotification().flags;
                    // 跳过常驻和不可清除的通知
                    boolean appListFail = (flag & Notification.FLAG_NO_CLEAR)
                            == Notification.FLAG_NO_CLEAR
                            || (flag & Notification.FLAG_ONGOING_EVENT)
                            == Notification.FLAG_ONGOING_EVENT;
                    if (appListFail) {
                        continue;
                    }
                    String packageName = statusBarNotification.getPackageName();
                    // The whitelist is a "#"-joined string, so "a#b" gives the set {a, b}. It is
                    // read again for each notification, so a change made during a scan applies to
                    // the rest of it.
                    String notification = AppSettings.getUserNotificationWhiteList();
                    String[] split = notification.split("#");
                    HashSet<String> listWhiteApp = new HashSet<>(Arrays.asList(split));
                    // Besides whitelisted packages, notifications posted by this app itself are
                    // never cleared.
                    if (listWhiteApp.contains(packageName) ||
                            AppUtils.appContext.getPackageName().equals(statusBarNotification.getPackageName())) {
                        continue;
                    }
                }
                NotificationInfo notificationInfo = new NotificationInfo(statusBarNotification);
                // A notification whose title and text are both empty is neither stored nor
                // cancelled.
                if (!TextUtils.isEmpty(notificationInfo.text) || !TextUtils.isEmpty(notificationInfo.title)) {
                    NotificationStore notificationStore = NotificationStore.getInstance();
                    //多线程
                    synchronized (notificationStore) {
                        StatisticsTracker.getInstance().recordEvent("notification_clean", "notification_bar_message_show");

                        if (!notificationStore.notifications.contains(notificationInfo)) {
                            notificationStore.notifications.add(notificationInfo);
                        }
                    }
                    // Cancelled only after the info is stored; one broadcast goes out per
                    // cancelled notification.
                    service.cancelNotification(statusBarNotification.getKey());
                    NotificationServiceListener.sendClearChangeBroadcast();
                }
            }
        }
    }
}
