/*
 * Answers permission questions for the app's own package through the shared context in
 * AppUtils.appContext, which must be non-null before any call. It covers single permission checks,
 * notification listener access and storage access. hasStorageAccess builds on hasPermission below
 * API 30, and selectDenied filters the paired arrays that a permission request result delivers.
 */
package app.util4;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PermissionUtil {
    /**
     * Read only below API 30 (R); from R on, hasStorageAccess ignores these and asks whether
     * all-files access is granted instead.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Queries the package manager for the current package at call time, so the answer reflects the
     * present grant state.
     */
    public static boolean hasPermission(String permission) {
        String pkg = AppUtils.appContext.getPackageName();
        return AppUtils.appContext.getPackageManager().checkPermission(permission,
                pkg) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any exception from the lookup is printed and turns into false, so false means either that
     * access is off or that it could not be determined.
     */
    public static boolean isNotificationListenerEnabled() {
        try {
            Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(AppUtils.appContext);
            String pkg = AppUtils.appContext.getPackageName();
            // check whether our package is among the enabled notification listeners
            if (packageNames.contains(pkg)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean hasStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            boolean result = true;
            // Short paths for zero or one entry; with the two entries defined above, the loop
            // below always runs.
            if (STORAGE_PERMISSIONS.length == 0) {
                return true;
            }
            if (STORAGE_PERMISSIONS.length == 1) {
                result = hasPermission(STORAGE_PERMISSIONS[0]);
                return result;
            }

            // Collects each denied permission, and access holds only when none were found; for
            // example read granted and write denied gives a list of size 1, so the result is
            // false.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < STORAGE_PERMISSIONS.length; i++) {
                String perm = STORAGE_PERMISSIONS[i];
                if (!hasPermission(perm)) {
                    list.add(perm);
                }
            }

            result = list.size() == 0;

            return result;
        }
    }

    /**
     * 求权限请求列表中未被授予的权限
     *
     * @param perms        权限请求列表
     * @param grantResults 权限结果列表
     * @return 未被授予的权限列表
     */
    public static String[] selectDenied(@NonNull String[] perms, @NonNull int[] grantResults) {
        // Pairs entries by index, so grantResults must be at least as long as perms. For example
        // {A, B, C} with {GRANTED, DENIED, GRANTED} yields {B}, and an all-granted request yields
        // an empty array.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            list.add(perms[i]);
        }

        String[] result = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }

        return result;
    }
}
