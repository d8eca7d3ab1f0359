/*
 * Feeds device events into the push scheduler. register has to run before these events can arrive:
 * it listens for unlock, screen-off, charger and low-battery broadcasts and hooks PACKAGE_LISTENER
 * into AppListManager. After that, onReceive and the listener call PushManager, and screen-off is
 * also gated by its config flag. Package events store the app's package and name in PushConfig
 * before asking for their special push, so the feature opened from the pop-up can find that
 * package.
 */
package app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.MessageSink;
import push.cycle.EmptyCycle;

/**
 * Push 的触发场景（运行时注册，这些广播不能在 manifest 里声明）：解锁 unlock_user_present、熄屏
 * unlock_screen_off 走大循环；充电 22004、低电量 22005，以及 AppListManager 分发的应用安装 22003 /
 * 卸载 22002，走特殊场景。
 */
public class PushTriggerReceiver extends BroadcastReceiver {

    /**
     * 应用增删：AppListManager.PackageChangeReceiver 把新增发到 info，完全卸载发到 warn。
     */
    public static final MessageSink PACKAGE_LISTENER = new MessageSink() {
        @Override
        public void info(String packageName) {
            // The listener is static, so it uses the application context held by AppUtils rather
            // than a receiver context.
            PackageManager pm = app.util3.AppUtils.appContext.getPackageManager();
            String name = packageName;
            try {
                // A package that cannot be found keeps its package name as the display name.
                name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            PushConfig.setInstallApp(packageName, name);
            // Written before the push, so the install screen opened from it reads this package.
            showSpecialPush(22003);
        }

        @Override
        public void warn(String packageName) {
            // 已卸载的应用只能从之前加载的应用列表里取名字
            AppInfo app = AppListManager.getInstance().findApp(packageName);
            // Falls back to the package name when the loaded list has no entry for it.
            PushConfig.setUninstallApp(packageName, app != null ? app.appName : packageName);
            showSpecialPush(22002);
        }

        @Override
        public void error(String packageName) {
        }

        @Override
        public void debug(String packageName) {
        }
    };

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        context.registerReceiver(new PushTriggerReceiver(), filter);
        // The contains check keeps PACKAGE_LISTENER from being added twice when register runs
        // again.
        if (!AppListManager.getInstance().listeners.contains(PACKAGE_LISTENER)) {
            AppListManager.getInstance().listeners.add(PACKAGE_LISTENER);
        }
    }

    public static void showSpecialPush(int pushId) {
        if (EmptyCycle.instance == null) {
            EmptyCycle.instance = new EmptyCycle();
        }
        // Every special scene uses the scene d and the shared EmptyCycle, and goes through the
        // same gates in showPush as cycle pushes.
        PushManager.showPush(app.util3.AppUtils.appContext, pushId, "d", EmptyCycle.instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            PushManager.showCyclePush(context, "unlock_user_present");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen-off pushes only run when key_push_screen_off_allowed is set, while unlock
            // always tries the cycle.
            if (PushManager.isScreenOffAllowed()) {
                PushManager.showCyclePush(context, "unlock_screen_off");
            }
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            showSpecialPush(22004);
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            showSpecialPush(22005);
        }
    }
}
