/*
 * Builds and caches the list of launchable installed apps as AppInfo entries. It also relays
 * package add, replace and removal broadcasts to registered MessageSink listeners. getApps fills
 * appList through loadApps on first use or whenever it is empty, and it sets loading so findApp
 * returns null in the meantime. Later calls to getApps return a re-sorted copy. loadApps marks
 * apps whose package is in a whitelist read from AppSettings and seeded when unset; sortApps then
 * orders each group by the pinyin initial and places whitelisted entries after the rest.
 */
package app.util4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.StringUtils;
import app.util3.AppSettings;
import app.util3.AppUtils;

public class AppListManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    public static volatile AppListManager instance;

    public List<AppInfo> appList = null;
    public AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Resolved when the singleton is constructed, so AppUtils.getAppContext() must return a
     * context by the first getInstance call.
     */
    public PackageManager packageManager = AppUtils.getAppContext().getPackageManager();
    public List<MessageSink> listeners = new ArrayList<>();

    /**
     * Packages in this fixed list are kept by loadApps even when they have no launch intent.
     */
    public final List<String> excludedPackages = Arrays.asList(
            "com.android.bloetswencryptcr"
    );

    /**
     * Being an inner class, the receiver reads this manager's listeners. Each package action maps
     * to one sink method: added to info, replaced to debug, removed to error, fully removed to
     * warn.
     */
    public class PackageChangeReceiver extends BroadcastReceiver {

        public PackageChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            // Package broadcasts carry a package: URI, so the scheme-specific part is the package
            // name.
            String pkgName = data.getSchemeSpecificPart();
            String event = intent.getAction();

            if (event == null) {
                return;
            }

            switch (event) {
                case Intent.ACTION_PACKAGE_ADDED:
                    for (int i = 0; i < listeners.size(); i++) {
                        MessageSink listener = listeners.get(i);
                        listener.info(pkgName);
                    }

                    break;
                case Intent.ACTION_PACKAGE_REPLACED:
                    for (int i = 0; i < listeners.size(); i++) {
                        MessageSink listener = listeners.get(i);
                        listener.debug(pkgName);
                    }
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    for (int i = 0; i < listeners.size(); i++) {
                        MessageSink listener = listeners.get(i);
                        listener.error(pkgName);
                    }
                    break;
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    for (int i = 0; i < listeners.size(); i++) {
                        MessageSink listener = listeners.get(i);
                        listener.warn(pkgName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new list on every call and returns it already sorted. Whitelisted entries are
     * inserted at index 0 here, but sortApps regroups them afterwards.
     */
    public final List<AppInfo> loadApps() {
        ArrayList<PackageInfo> copySet;
        List<ApplicationInfo> installedApplications;
        List<AppInfo> target = new CopyOnWriteArrayList<>();

        installedApplications = new ArrayList<>();
        try {
            // The query runs under the class lock; the nested lock on the same monitor is
            // reentrant, so it does not block.
            synchronized (AppListManager.class) {
                copySet = new ArrayList<>();
                try {
                    synchronized (AppListManager.class) {
                        copySet.addAll(packageManager.getInstalledPackages(0));
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    copySet = new ArrayList<>();
                }
                // An empty package result, whether real or caused by an exception, triggers a
                // second query with getInstalledApplications.
                if (!copySet.isEmpty()) {
                    Iterator<PackageInfo> iterator = copySet.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        PackageInfo next = iterator.next();
                        installedApplications.add(next.applicationInfo);
                    }
                } else {
                    List<ApplicationInfo> applications =
                            packageManager.getInstalledApplications(0);
                    installedApplications.addAll(applications);
                }
            }
        } catch (Throwable e) {
            // Only a failure in the fallback query, or elsewhere in this block, ends with no apps
            // at all.
            installedApplications = new ArrayList<>();
        }

        HashSet<String> defaultWhitePackages;
        String userNotificationWhiteList = AppSettings.getUserNotificationWhiteList();
        // When nothing is stored, this run uses a built-in set of common system and messaging
        // packages plus this app's own package. The stored setting is seeded with a different,
        // shorter list.
        if (TextUtils.isEmpty(userNotificationWhiteList)) {
            defaultWhitePackages = new HashSet<>();
            defaultWhitePackages.add("com.android.providers.telephony");
            defaultWhitePackages.add("com.android.server.telecom");
            defaultWhitePackages.add("com.android.mms");
            defaultWhitePackages.add("com.google.android.dialer");
            defaultWhitePackages.add("com.google.android.contacts");
            defaultWhitePackages.add("com.google.android.deskclock");
            defaultWhitePackages.add("com.sec.android.app.clockpackage");
            defaultWhitePackages.add("com.android.deskclock");
            defaultWhitePackages.add("com.android.email");
            defaultWhitePackages.add("com.google.android.email");
            defaultWhitePackages.add("com.google.android.apps.photos");
            defaultWhitePackages.add("com.android.calendar");
            defaultWhitePackages.add("com.google.android.calendar");
            defaultWhitePackages.add("com.android.settings");
            defaultWhitePackages.add("com.android.providers.downloads");
            defaultWhitePackages.add("com.tencent.mqq");
            defaultWhitePackages.add("com.tencent.mobileqq");
            defaultWhitePackages.add("com.tencent.mm");
            defaultWhitePackages.add("com.sina.weibo");
            defaultWhitePackages.add("com.facebook.katana");
            defaultWhitePackages.add("com.twitter.android");
            defaultWhitePackages.add("com.instagram.android");
            defaultWhitePackages.add("com.snapchat.android");
            defaultWhitePackages.add("com.whatsapp");
            defaultWhitePackages.add("com.tencent.qqlite");
            defaultWhitePackages.add("com.tencent.mobileqqi");
            defaultWhitePackages.add("com.tencent.qq.kddi");
            defaultWhitePackages.add("com.facebook.orca");
            defaultWhitePackages.add("com.pinterest");
            defaultWhitePackages.add("com.skype.rover");
            defaultWhitePackages.add("com.skype.raider");
            defaultWhitePackages.add("com.cnn.mobile.android.phone");
            defaultWhitePackages.add("com.yahoo.mobile.client.android.yahoo");
            defaultWhitePackages.add("com.yahoo.mobile.client.android.mail");
            defaultWhitePackages.add("com.google.android.gm");
            defaultWhitePackages.add(AppUtils.getAppContext().getPackageName());

            // store the default system white list
            StringBuilder temp = new StringBuilder();
            List<String> temp2 = new ArrayList<>();
            temp2.add("#com.android.phone");
            temp2.add("#com.android.server.telecom");
            temp2.add("#com.android.incallui");
            temp2.add("#android");
            temp2.add("#com.android.systemui");
            Iterator<String> iterator = temp2.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                temp.append(next);
            }
            // The seeded string starts with '#', so splitting it later yields an empty first
            // element. The five seeded entries are not in this run's set, so they only take effect
            // on later loads.
            AppSettings.setUserNotificationWhiteList(temp.toString());
        } else {
            // On later loads the stored string alone defines the whitelist, including packages
            // appended to it during earlier runs.
            defaultWhitePackages = new HashSet<>(Arrays.asList(userNotificationWhiteList.split(
                    "#")));
        }

        for (ApplicationInfo temp : installedApplications) {
            // This app's own package is never listed.
            if (AppUtils.getAppContext().getPackageName().equals(temp.packageName)) {
                continue;
            }
            Intent intent = packageManager.getLaunchIntentForPackage(temp.packageName);
            // Apps without a launcher intent are skipped unless their package is named in
            // excludedPackages.
            if (intent == null) {
                if (!excludedPackages.contains(temp.packageName)) {
                    continue;
                }
            }
            AppInfo entity = new AppInfo();
            entity.appName = temp.loadLabel(packageManager).toString();
            entity.packageName = temp.packageName;
            entity.icon = temp.loadIcon(packageManager);
            // isSystem is true when ApplicationInfo.FLAG_SYSTEM is set. The label and icon are
            // loaded through the package manager for each listed app.
            entity.isSystem = (ApplicationInfo.FLAG_SYSTEM & temp.flags) > 0;

            // The setting is re-read on every iteration because earlier iterations may have added
            // to it. A whitelisted package not yet in the stored '#'-separated string is added, so
            // each whitelisted app reaching this point is persisted.
            userNotificationWhiteList = AppSettings.getUserNotificationWhiteList();
            if (defaultWhitePackages.contains(entity.packageName)) {
                String[] splites = userNotificationWhiteList.split("#");
                HashSet<String> temp2 = new HashSet<>(Arrays.asList(splites));

                if (!temp2.contains(entity.packageName)) {
                    userNotificationWhiteList = StringUtils.builderOf(userNotificationWhiteList, "#")
                             .append(entity.packageName)
                             .toString();
                    AppSettings.setUserNotificationWhiteList(userNotificationWhiteList);
                }
                // isWhite is the flag sortApps groups on; the front insertion itself does not
                // survive that sort.
                target.add(0, entity);
                entity.isWhite = true;
            } else {
                target.add(entity);
            }
        }

        return sortApps(target);
    }

    /**
     * Lazy singleton with double-checked locking on the class object.
     */
    public static AppListManager getInstance() {
        if (instance == null) {
            synchronized (AppListManager.class) {
                if (instance == null) {
                    instance = new AppListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear scan by package name over the cached list. Returns null before the first load, while
     * loading is set, or when nothing matches. It never starts a load itself.
     */
    public AppInfo findApp(String packageName) {
        if (appList != null) {
            if (!loading.get()) {
                for (int i = 0; i < appList.size(); i++) {
                    AppInfo app = appList.get(i);
                    if (TextUtils.equals(app.packageName, packageName)) {
                        return app;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Synchronized so only one load runs at a time. A null or empty cache triggers loadApps, and
     * the cached list itself is returned; otherwise a newly sorted copy is returned and the cache
     * is left as it is. A device that yields no apps therefore reloads on every call.
     */
    public synchronized List<AppInfo> getApps() {
        if (appList == null || appList.isEmpty()) {
            loading.set(true);
            appList = loadApps();
            loading.set(false);
        } else {
            return sortApps(appList);
        }
        return appList;
    }

    @NonNull
    public final List<AppInfo> sortApps(List<AppInfo> appList) {
        // Null input gives an immutable empty list, and empty input is returned itself. Any other
        // input produces a new ArrayList.
        if (appList == null) {
            return Collections.emptyList();
        }
        if (appList.isEmpty()) {
            return appList;
        }

        AppComparator comparator = new AppComparator();

        List<AppInfo> result = new ArrayList<>();
        List<AppInfo> whiteList = new ArrayList<>();
        List<AppInfo> normalList = new ArrayList<>();

        for (AppInfo app : appList) {
            if (app.isWhite) {
                whiteList.add(app);
            } else {
                normalList.add(app);
            }
        }

        // Collections.sort is stable, so apps with equal initials keep their input order. Example:
        // normal apps with initials "b" and "#" plus a whitelisted "a" come out as "#", "b", "a",
        // since '#' sorts before letters.
        Collections.sort(whiteList, comparator);
        Collections.sort(normalList, comparator);
        result.addAll(normalList);
        result.addAll(whiteList);
        return result;
    }

    /**
     * Raw Comparator that orders AppInfo entries by the getPinyinInitial of appName only. The
     * initial is recomputed on every comparison, and a non-AppInfo argument fails the cast.
     */
    public static class AppComparator implements Comparator {

        @Override
        public int compare(Object a, Object b) {
            AppInfo appA = (AppInfo) a;
            AppInfo appB = (AppInfo) b;

            String x = appA.getPinyinInitial(appA.appName);
            String y = appB.getPinyinInitial(appB.appName);

            return x.compareTo(y);
        }
    }
}
