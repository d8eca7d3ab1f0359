/*
 * Builds an intent for a permission screen that matches the device's ROM, then opens it and closes
 * the activity's shortcut dialog. Checks run in a fixed order: EMUI, MIUI, OPPO, Vivo, Flyme, and
 * anything else. Several branches try vendor activities one after another and test each with
 * IntentHelper.canResolve. When a vendor screen cannot be used, the app detail intent from
 * IntentHelper is the fallback. Every branch leaves intent non-null before it is started.
 */
package app.clean.result;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.feedback.intent.IntentHelper;
import app.util3.AppUtils;
import app.util4.FileUtil;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final FCResultActivity activity;

    public PermissionSettingsClickListener(FCResultActivity fCResultActivity) {
        this.activity = fCResultActivity;
    }

    @Override
    public final void onClick(View view) {
        FCResultActivity fCResultActivity = this.activity;
        Objects.requireNonNull(fCResultActivity);
        Context context = AppUtils.appContext;
        Intent intent = null;
        // EMUI gets a fixed system manager component with no package extra and no resolve check.
        // If that component is missing, only the catch block below handles it.
        if (FileUtil.isRom("EMUI")) {
            intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
        } else if (FileUtil.isMiui()) {
            // Read the MIUI version name, e.g. "V12"
            String prop = "";
            BufferedReader reader = null;
            try {
                // Only the first line of the getprop output is read. readLine returns null on
                // empty output, and TextUtils.isEmpty treats null as empty, so that case skips
                // parsing.
                Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                prop = reader.readLine();
            } catch (IOException e) {
                prop = "";
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (!TextUtils.isEmpty(prop)) {
                try {
                    // The first character is dropped before parsing. "V12" gives 12 and uses the
                    // explicit security center editor; "V8" gives 8 and sends only the action;
                    // "V6" sets no intent. A value such as "12" (no prefix) parses as 2.
                    int parseInt = Integer.parseInt(prop.substring(1));
                    if (parseInt >= 9) {
                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", context.getPackageName());
                    } else if (parseInt >= 7) {
                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.putExtra("extra_pkgname", context.getPackageName());
                    }
                } catch (NumberFormatException e) {
                    // A version that does not parse leaves intent null, so the app detail fallback
                    // below applies.
                    e.printStackTrace();
                }
            }
            // Covers MIUI versions below 7, an unreadable property, and parse failures.
            if (intent == null) {
                intent = IntentHelper.getAppDetailIntent(context);
            }
        } else {
            if (FileUtil.isRom("OPPO")) {
                Context context2 = AppUtils.appContext;
                intent = new Intent();
                intent.putExtra("packageName", context2.getPackageName());
                intent.setClassName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
                // The second OPPO component is assigned without a resolve check; if it is absent,
                // the exception path below catches the failed start.
                if (!IntentHelper.canResolve(context2, intent)) {
                    intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
                }
            } else {
                if (FileUtil.isVivo()) {
                    Context context3 = AppUtils.appContext;
                    intent = new Intent();
                    intent.putExtra("packagename", context3.getPackageName());
                    intent.setComponent(new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity"));
                    // The three Vivo candidates are tried in order. Only the first two are checked
                    // with canResolve before moving on.
                    if (!IntentHelper.canResolve(context3, intent)) {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
                        if (!IntentHelper.canResolve(context3, intent)) {
                            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
                        }
                    }
                } else if (FileUtil.isRom("FLYME")) {
                    Context context4 = AppUtils.appContext;
                    // Flyme on Android N or later uses the standard app detail screen; older Flyme
                    // uses the Meizu security activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent = IntentHelper.getAppDetailIntent(context4);
                    } else {
                        intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        intent.putExtra("packageName", context4.getPackageName());
                        intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity"));
                    }
                } else {
                    intent = IntentHelper.getAppDetailIntent(AppUtils.appContext);
                }
            }
        }
        try {
            // The result comes back to the activity's onActivityResult with request code 10.
            fCResultActivity.startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
            // Any start failure, for example a vendor activity that does not exist, retries with
            // the app detail intent and the same request code. This second call is not wrapped in
            // a try.
            fCResultActivity.startActivityForResult(IntentHelper.getAppDetailIntent(AppUtils.appContext), 10);
        }
        // The shortcut dialog is dismissed whether or not either start succeeded.
        fCResultActivity.shortcutDialog.dismiss();
    }
}
