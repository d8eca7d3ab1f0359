/*
 * Runs once per process start. appContext is assigned before anything else, and the install time
 * is written only if none is stored. The receivers are registered on the application context, so
 * they stay for the life of the process. systemDialogReceiver and reportTimer are kept in public
 * fields for other code to reach.
 */
package com.belreria.cleaner;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.Timer;

import ad.manager.AdManager;
import app.feedback.DailyReportTask;
import app.push.PushTriggerReceiver;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util4.ActivityMonitor;
import app.util4.AppListManager;
import notification.receiver.SystemDialogReceiver;

/**
 * Process start: sets the process-wide context, the first-install time, the activity monitor, the
 * ad SDK flags, WorkManager, the package, push trigger and system-dialog receivers and the daily
 * report timer.
 */
public class CleanApplication extends Application {

    /**
     * One hour: 60 * 60 * 1000 = 3,600,000 milliseconds.
     */
    public static final long DAILY_REPORT_PERIOD = 60 * 60 * 1000L;

    public SystemDialogReceiver systemDialogReceiver;
    public Timer reportTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.appContext = this;

        // Written once, on the first start after install.
        if (AppSettings.getNewUserInstallTime() == 0L) {
            // A stored 0 counts as no value, so later starts keep the first timestamp.
            PrefsHelper.putLong("key_new_user_install_time", System.currentTimeMillis(), "__global_config__");
        }

        registerActivityLifecycleCallbacks(new ActivityMonitor());
        initAdSdks();

        // The manifest is not merged with the library's, so WorkManager has no auto-initialiser.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        packageFilter.addDataScheme("package");
        // The receiver is an inner class bound to AppListManager's single instance. The package
        // scheme is needed because these broadcasts carry a package URI in their data.
        registerReceiver(AppListManager.getInstance().new PackageChangeReceiver(), packageFilter);
        PushTriggerReceiver.register(this);

        systemDialogReceiver = new SystemDialogReceiver();
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // DailyReportTask sends at most once per calendar day, so an hourly run is enough.
        reportTimer = new Timer("daily_report", true);
        // The timer thread is a daemon, so it does not keep the process alive; the first run comes
        // one period after start, not at once.
        reportTimer.schedule(new DailyReportTask(), DAILY_REPORT_PERIOD, DAILY_REPORT_PERIOD);
    }

    /**
     * The ad SDKs are stand-ins here that need no set-up; AdManager loads nothing until both
     * flags are set.
     */
    public final void initAdSdks() {
        // initialized and both atomic flags are set here, and onCreate calls this before
        // registering any receiver or scheduling the timer task.
        AdManager.initialized = true;
        AdManager.isBaseSdkInitialized.set(true);
        AdManager.isAllInitialized.set(true);
    }
}
