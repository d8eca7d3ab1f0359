/*
 * Tells how a pinned home-screen shortcut can be created on this device, checking again on every
 * call.
 */
package app.cleaner.core.util.shortcut;

import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.core.content.pm.ShortcutManagerCompat;

import app.util3.AppUtils;

/**
 * 桌面快捷方式支持情况
 */
public class ShortcutSupport {

    /**
     * 2: ShortcutManager 可固定快捷方式（Android 8.0 及以上）；
     * 1: 桌面支持 INSTALL_SHORTCUT 广播；
     * -1: 不支持创建快捷方式。
     */
    public static int getSupportLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = AppUtils.appContext.getSystemService(ShortcutManager.class);
            if (manager != null && manager.isRequestPinShortcutSupported()) {
                return 2;
            }
        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(AppUtils.appContext)) {
            return 1;
        }
        return -1;
    }
}
