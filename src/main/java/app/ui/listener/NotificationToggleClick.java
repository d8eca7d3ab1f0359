/*
 * Toggles whether a clicked app is on the user's notification whitelist, using the AppInfo stored
 * as the row view's tag. The whitelist lives in AppSettings as one '#'-joined string of package
 * names. A click on a whitelisted app removes its package and sends a local broadcast; a click on
 * any other app appends its package. The in-memory isWhite flag is flipped either way, and every
 * handled click sends a statistics event.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.StringUtils;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util4.AppInfo;

import com.belreria.cleaner.function.service.NotificationServiceListener;
import com.belreria.cleaner.function.ui.FC5NotificationCleanSettingsActivity;

import java.util.Arrays;
import java.util.HashSet;

public final class NotificationToggleClick implements View.OnClickListener {
    public final FC5NotificationCleanSettingsActivity activity;

    public NotificationToggleClick(final FC5NotificationCleanSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC5NotificationCleanSettingsActivity activity = this.activity;
        final Object tag = view.getTag();
        // Views whose tag is not an AppInfo are ignored entirely, including the statistics event.
        if (tag instanceof AppInfo) {
            final AppInfo appInfo = (AppInfo)tag;
            // The whitelist is stored as package names joined by '#'.
            final String userNotificationWhiteList = AppSettings.getUserNotificationWhiteList();
            // Splitting turns a stored value such as "#a#b" into "", "a" and "b". The set drops
            // duplicate entries.
            final HashSet<String> set = new HashSet<>(Arrays.asList(userNotificationWhiteList.split("#")));
            if (appInfo.isWhite) {
                if (set.contains(appInfo.packageName)) {
                    set.remove(appInfo.packageName);
                    final StringBuilder sb = new StringBuilder();
                    for (final String s : set) {
                        // Empty entries left by the split are skipped, so the rebuilt string keeps
                        // one '#' before each package. Removing "a" from "#a#b" yields "#b",
                        // though HashSet iteration may reorder the packages that remain.
                        if (!TextUtils.isEmpty(s)) {
                            sb.append("#" + s);
                        }
                    }
                    final String string = sb.toString();
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append("removeToShowListSP ");
                    sb2.append(appInfo);
                    sb2.append(" whiteList ");
                    sb2.append(userNotificationWhiteList);
                    Logger.debugWithTag("TAG_NotificationClearService", sb2.toString());
                    // When the last package is removed, the list is stored as "#" rather than an
                    // empty string.
                    if (TextUtils.isEmpty((CharSequence)string)) {
                        AppSettings.setUserNotificationWhiteList("#");
                    }
                    else {
                        AppSettings.setUserNotificationWhiteList(string);
                    }
                }
                // The flag is cleared and the broadcast is sent even when the package was not in
                // the stored list.
                appInfo.isWhite = false;
                final int flag = NotificationServiceListener.defaultFlag;
                final Intent intent = new Intent("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_WHITE_LIST_CHANGE");
                LocalBroadcastManager.getInstance(AppUtils.getAppContext()).sendBroadcast(intent);
            }
            else {
                // A package that is already present is not appended again, so repeated clicks
                // cannot duplicate it in storage.
                if (!set.contains(appInfo.packageName)) {
                    final StringBuilder joinBuilder = StringUtils.newJoinBuilder(userNotificationWhiteList, "#");
                    joinBuilder.append(appInfo.packageName);
                    AppSettings.setUserNotificationWhiteList(joinBuilder.toString());
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("addToShowListSP ");
                    sb3.append(appInfo);
                    sb3.append(" whiteList ");
                    sb3.append(userNotificationWhiteList);
                    sb3.append("#");
                    sb3.append(appInfo.packageName);
                    Logger.debugWithTag("TAG_NotificationClearService", sb3.toString());
                }
                appInfo.isWhite = true;
            }
            // Both branches reach this call, so the source and popup name are recorded for every
            // AppInfo click.
            StatisticsTracker.getInstance().sendStatistics("notification_clean", "setting_apps_click", activity.fromSource, PopupReporter.getPopupName(activity.funcCode));
        }
    }
}
