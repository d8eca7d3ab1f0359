/*
 * Handles a tap on the cleaner notification bar by reading a click id from the intent, collapsing
 * the status bar, and launching the screen that id selects. The id chooses both the feature intent
 * and a tag string that is passed to the splash screen. Every launch is built as a stack with a
 * freshly rooted main screen underneath. When an open ad is ready, a splash intent is added on
 * top.
 */
package notification.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.manager.AdManager;
import app.util3.AppUtils;
import app.feedback.PopupReporter;

import com.belreria.cleaner.SplashActivity;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;
import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;
import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;
import com.belreria.cleaner.main.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * Overwritten on each broadcast; a missing extra gives -1, which falls to the default branch
     * and opens only the main screen with an empty source.
     */
    public int clickId;
    public String fromSource;

    public NotificationClickReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        clickId = intent.getIntExtra("CLICK_ID", -1);
        fromSource = intent.getStringExtra("key_from");
        // Collapses the shade first so the launched screens are not hidden behind the expanded
        // notification panel.
        closeNotificationBar(context);
        String source = "from_clean_notification_bar";
        String gaTag = "";
        Intent featureIntent;
        switch (clickId) {
            case 5001:
                gaTag = "bar_junk_clean";
                featureIntent = FC1JunkCleanActivity.createIntent(AppUtils.appContext, source, false);
                break;
            case 5002:
                gaTag = "bar_boost";
                featureIntent = FC2PhoneBoostActivity.createIntent(AppUtils.appContext, source);
                break;
            case 5003:
                gaTag = "bar_cooler";
                featureIntent = FC3DeviceCoolerActivity.createIntent(AppUtils.appContext, source);
                break;
            case 5004:
                gaTag = "bar_battery";
                featureIntent = FC4PowerSaveActivity.createIntent(AppUtils.appContext, source);
                break;
            case 5005: {
                gaTag = "bar_notification_clean";
                // Only the notification-clean entry lets the sender's "key_from" replace the
                // default source; a null or empty extra keeps "from_clean_notification_bar".
                if (!TextUtils.isEmpty(fromSource)) {
                    source = fromSource;
                }
                Context appContext = AppUtils.appContext;
                featureIntent = new Intent(appContext, FC5NotificationCleanAnimActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                // The other branches build their intents through createIntent helpers instead.
                if (!(appContext instanceof Activity)) {
                    featureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                featureIntent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
                break;
            }
            case 5007:
                gaTag = "bar_virus";
                featureIntent = FC11VirusScanActivity.createIntent(AppUtils.appContext, source, 0);
                break;
            case 5008:
                gaTag = "bar_wifi";
                featureIntent = FC6WifiSafeActivity.createIntent(AppUtils.appContext, source, 0);
                break;

            // Id 4999 and any unknown id both open the main screen and send an empty tag. They
            // differ only in the source: "from_alive_notification" for 4999 and an empty string
            // otherwise.
            case 4999:
                gaTag = "";
                source = "from_alive_notification";
                featureIntent = MainActivity.createIntent(AppUtils.appContext, source);
                break;

            default:
                gaTag = "";
                source = "";
                featureIntent = MainActivity.createIntent(AppUtils.appContext, source);
        }

        // CLEAR_TASK with NEW_TASK discards the existing task so the main screen becomes its root.
        // startActivities stacks the array in order, so pressing back from the feature screen
        // returns to main.
        Intent mainStartIntent = MainActivity.createIntent(AppUtils.appContext, source);
        mainStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The splash intent is last, so it shows on top of the feature screen. Id 5000 never gets
        // it even with an ad ready, and like other unlisted ids it reaches only the default
        // branch.
        if (AdManager.getInstance().isOpenAdReady() && clickId != 5000) {
            Intent startAppIntent = SplashActivity.newIntent(AppUtils.appContext, source, gaTag);
            context.startActivities(new Intent[]{mainStartIntent, featureIntent, startAppIntent});
        } else {
            context.startActivities(new Intent[]{mainStartIntent, featureIntent});
        }

    }


    /**
     * Uses reflection on the "statusbar" service, trying collapse() first and then
     * collapsePanels(). Any reflection failure is printed and swallowed, so onReceive still goes
     * on to launch the screens.
     */
    private void closeNotificationBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method collapse;
            try {
                collapse = statusBarManager.getMethod("collapse");
            } catch (NoSuchMethodException ex) {
                collapse = statusBarManager.getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
