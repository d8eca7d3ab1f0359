/*
 * Collects the AppInfo entries from AppListManager's list that count as running user apps, and
 * decides this differently by API level. From Android O on, it walks every installed package and
 * keeps the matching list entries of packages that are not flagged system, stopped or
 * updated-system and that match no system prefix. Below O, it reduces the running services
 * reported by ActivityManager to one record per package, then keeps the matching non-system list
 * entries. Both paths filter through isSystemPackage and fill a HashSet, so repeated entries
 * collapse according to AppInfo's equality.
 */
package app.util4;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static android.content.Context.ACTIVITY_SERVICE;

public class RunningAppScanner {
    /**
     * Matched with startsWith, so each prefix covers every package beginning with it; for example
     * "android" also matches "androidx.sample". The split "com" + ".eg.android" is a single entry.
     */
    public static final String[] SYSTEM_PACKAGE_PREFIXES = new String[]{"com.android", "com" +
            ".eg.android", "com.google", "android", "system", "com.cyanogenmod", "org.cyanogenmod",
            "com.qualcomm", "com.huawei", "in.zhaoj"};

    public static Collection<AppInfo> getRunningUserApps() {
        HashSet<AppInfo> runningApps = new HashSet<>();
        // Only AppInfo objects from this list are returned, so a running package missing from it
        // never appears in the result.
        final List<AppInfo> installedApps = AppListManager.getInstance().getApps();
        System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PackageManager pm = AppUtils.appContext.getPackageManager();
                List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

                if (installedPackages != null && !installedPackages.isEmpty()) {
                    for (int i = 0; i < installedPackages.size(); i++) {
                        PackageInfo packageInfo = installedPackages.get(i);
                        // Each test masks one bit; for example a package whose flags include
                        // FLAG_STOPPED is skipped even if it is a user app.
                        int flags = packageInfo.applicationInfo.flags;
                        int bit = ApplicationInfo.FLAG_SYSTEM;
                        boolean isSystem = (flags & bit) == bit;
                        bit = ApplicationInfo.FLAG_STOPPED;
                        boolean isStopped = (flags & bit) == bit;

                        bit = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
                        boolean updatedSystem = (flags & bit) == bit;

                        String packageName = packageInfo.packageName;
                        // The empty branch means skip; only the else path can add an app.
                        if (isSystem || isStopped || updatedSystem || isSystemPackage(packageName)) {

                        } else {
                            // Adds the first list entry with this package name that is not marked
                            // system, then stops; an entry marked system does not end the search.
                            for (AppInfo appInfo : installedApps) {
                                if (TextUtils.equals(appInfo.packageName, packageName)) {
                                    if (!appInfo.isSystem) {
                                        runningApps.add(appInfo);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }


            } catch (Exception e) {
            }
        } else {
            ActivityManager activityManager =
                    (ActivityManager) AppUtils.appContext.getSystemService(ACTIVITY_SERVICE);
            // Keyed by package name, so several services of one package collapse into the record
            // of the first one seen, with that service's pid.
            HashMap<String, RunningAppProcessInfo> prevAppProcesses = new HashMap<>();
            try {
                List<RunningServiceInfo> services =
                        activityManager.getRunningServices(Integer.MAX_VALUE);
                for (int i = 0; i < services.size(); i++) {
                    RunningServiceInfo service = services.get(i);
                    if (!prevAppProcesses.containsKey(service.service.getPackageName())) {
                        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                        processInfo.pid = service.pid;
                        processInfo.pkgList = new String[]{service.service.getPackageName()};
                        processInfo.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
                        // The process name is set to the package name, so that the matching loop
                        // below can compare list package names against it.
                        processInfo.processName = service.service.getPackageName();
                        prevAppProcesses.put(service.service.getPackageName(), processInfo);
                    }
                }
            } catch (Exception e) {
                // On failure, the records gathered so far are kept; if none were gathered, the
                // result is empty.
                e.printStackTrace();
            }

            List<RunningAppProcessInfo> runningAppProcesses = new ArrayList<>(prevAppProcesses.values());

            for (RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
                // This loop has no break, so every non-system list entry with the matching package
                // name is added.
                for (AppInfo installedApp : installedApps) {
                    if (TextUtils.equals(installedApp.packageName, appProcessInfo.processName)) {
                        boolean isSystem = installedApp.isSystem;
                        if (isSystem) {

                        } else {
                            if (isSystemPackage(installedApp.packageName)) {

                            } else {
                                runningApps.add(installedApp);
                            }
                        }
                    }
                }
            }
        }
        return runningApps;
    }

    /**
     * Returns true if any prefix matches; later prefixes cannot reset the result. A null
     * packageName throws NullPointerException.
     */
    public static boolean isSystemPackage(String packageName) {
        boolean result = false;
        for (String prefix : SYSTEM_PACKAGE_PREFIXES) {
            if (packageName.startsWith(prefix)) {
                result = true;
            }
        }
        return result;
    }
}
