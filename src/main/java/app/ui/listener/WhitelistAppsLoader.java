/*
 * Runnable that collects the apps whose package names are on the virus-scan whitelist. The matches
 * go into the list supplied by the caller and are also appended to the activity's whitelistItems.
 * A WhitelistRefreshTask is then posted to the main thread.
 */
package app.ui.listener;

import app.helper.AppHelper;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.ThreadUtil;

import com.belreria.cleaner.function.ui.FC11VirusWhitelistActivity;

import java.util.List;

public final class WhitelistAppsLoader implements Runnable {
    public final FC11VirusWhitelistActivity activity;
    public final List apps;

    public WhitelistAppsLoader(final FC11VirusWhitelistActivity activity, final List apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void run() {
        final FC11VirusWhitelistActivity activity = this.activity;
        final List apps = this.apps;
        final List<AppInfo> apps2 = AppListManager.getInstance().getApps();
        final List<String> virusScanWhiteList = AppHelper.getVirusScanWhiteList();
        // The output follows whitelist order. A package listed twice adds its app twice, and
        // whitelisted packages with no match in the app list are skipped.
        for (int i = 0; i < virusScanWhiteList.size(); ++i) {
            final String s = virusScanWhiteList.get(i);
            for (int j = 0; j < apps2.size(); ++j) {
                final AppInfo e = apps2.get(j);
                if (s.equals(e.packageName)) {
                    apps.add(e);
                }
            }
        }
        // The refresh task reads whitelistItems after this append, so the append must happen
        // before the post.
        activity.whitelistItems.addAll(apps);
        ThreadUtil.runOnMainThread(new WhitelistRefreshTask(activity));
    }
}
