/*
 * Runnable posted to the UI thread that hands a list loaded earlier to the notification settings
 * activity's adapter. The list is passed on exactly as received, with no filtering here.
 */
package app.ui.listener;

import com.belreria.cleaner.function.ui.FC5NotificationCleanSettingsActivity;

import java.util.List;

public final class NotificationListUpdater implements Runnable {
    public final FC5NotificationCleanSettingsActivity activity;
    public final List apps;

    public NotificationListUpdater(final FC5NotificationCleanSettingsActivity activity, final List apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void run() {
        final FC5NotificationCleanSettingsActivity activity = this.activity;
        final List apps = this.apps;
        activity.adapter.setData(apps);
    }
}
