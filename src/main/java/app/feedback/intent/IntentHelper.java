/*
 * Builds the intent that opens this app's details page in system settings, and checks whether any
 * screen would accept an intent before it is started.
 */
package app.feedback.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * 系统设置页的 Intent
 */
public class IntentHelper {

    /**
     * 本应用的应用详情页
     */
    public static Intent getAppDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /**
     * 是否有 Activity 能处理该 Intent
     */
    public static boolean canResolve(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which
        // startActivity needs for an implicit intent.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
