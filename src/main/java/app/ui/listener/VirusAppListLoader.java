/*
 * Runnable that appends every app from the AppListManager to a list supplied by the caller. Each
 * app whose package appears in the virus-scan whitelist is marked as locked. It then posts a
 * VirusAppListRefreshTask with that list to the main thread.
 */
package app.ui.listener;

import app.helper.AppHelper;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.ThreadUtil;

import com.belreria.cleaner.function.ui.FC11VirusAppListActivity;

import java.util.ArrayList;
import java.util.List;

public final class VirusAppListLoader implements Runnable {
    public final FC11VirusAppListActivity activity;
    public final List apps;

    public VirusAppListLoader(final FC11VirusAppListActivity activity, final List apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public final void run() {
        final FC11VirusAppListActivity activity = this.activity;
        final List apps = this.apps;
        // The ArrayList copy holds the same AppInfo objects, so isLocked is set on the manager's
        // own instances.
        final ArrayList list = new ArrayList(AppListManager.getInstance().getApps());
        final List<String> virusScanWhiteList = AppHelper.getVirusScanWhiteList();
        for (int i = 0; i < list.size(); ++i) {
            final AppInfo appInfo = (AppInfo)list.get(i);
            for (int j = 0; j < virusScanWhiteList.size(); ++j) {
                // This only ever sets isLocked to true; apps not on the whitelist keep whatever
                // value they already had.
                if (appInfo.packageName.equals(virusScanWhiteList.get(j))) {
                    appInfo.isLocked = true;
                }
            }
            // Every app is appended, locked or not, in the manager's order.
            apps.add(appInfo);
        }
        ThreadUtil.runOnMainThread(new VirusAppListRefreshTask(activity, apps));
    }
}
