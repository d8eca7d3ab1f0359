// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.utils;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** The app's label; the package name itself when it is not installed, "" for null. */
    public static String getAppName(String packageName, PackageManager pm) {
        if (packageName == null) {
            return "";
        }
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /** The app's icon, or null when it is not installed. */
    public static Drawable getAppIcon(String packageName, PackageManager pm) {
        if (packageName == null) {
            return null;
        }
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
