/*
 * Runnable that fetches the app list from the AppListManager singleton on whatever thread runs it.
 * It then posts a NotificationListUpdater to the settings activity's UI thread, so the adapter is
 * only touched there.
 */
package app.ui.listener;

import app.util4.AppInfo;
import app.util4.AppListManager;

import com.belreria.cleaner.function.ui.FC5NotificationCleanSettingsActivity;

import java.util.List;

public final class NotificationAppsLoader implements Runnable {
    public final FC5NotificationCleanSettingsActivity activity;

    public NotificationAppsLoader(final FC5NotificationCleanSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final FC5NotificationCleanSettingsActivity activity = this.activity;
        final List<AppInfo> apps = AppListManager.getInstance().getApps();
        activity.runOnUiThread(new NotificationListUpdater(activity, apps));
    }
}
