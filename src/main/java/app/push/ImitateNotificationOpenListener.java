/*
 * Turns a click on the imitation push screen into a feature launch. The push type is mapped to a
 * feature code through AppHelper.getPushFuncCode, the matching intent is built and stamped with
 * the push id and its source, and it is started before the pop-up finishes. With no push model
 * attached, the pop-up only closes and nothing is reported.
 */
package app.push;

import android.content.Intent;
import android.view.View;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.function.ui.FC12ResidualAndInstallActivity;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;
import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;
import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;
import com.belreria.cleaner.main.MainActivity;
import com.belreria.cleaner.push.ImitateNotificationActivity;

import app.helper.AppHelper;
import push.PushStatistics;

/**
 * A tap on the pop-up: reports the click, opens the feature of the push (the push ids of
 * PushResources) with the push's id and source, and dismisses the pop-up.
 */
public class ImitateNotificationOpenListener implements View.OnClickListener {
    public final ImitateNotificationActivity activity;
    /**
     * Chooses both the reported label and the source string, popup versus activity.
     */
    public final boolean isPopup;

    public ImitateNotificationOpenListener(ImitateNotificationActivity activity, boolean isPopup) {
        this.activity = activity;
        this.isPopup = isPopup;
    }

    @Override
    public void onClick(View v) {
        if (activity.pushModel == null) {
            activity.finish();
            return;
        }
        // The push type doubles as the push id put into the intent below.
        int pushType = activity.pushModel.getPushType();
        // Example: a pop-up click gives from_popup_push, which is passed to the residual and main
        // screen factories and stored under two extra keys.
        String from = isPopup ? "from_popup_push" : "from_activity_push";
        PushStatistics.reportMessageEvent("_click", isPopup ? "popup" : "activity", activity.pushModel);
        Intent intent;
        // Codes 5 and 10 have no case, so, like any unknown code, they open the main screen.
        switch (AppHelper.getPushFuncCode(pushType)) {
            case 1:
                intent = new Intent(activity, FC1JunkCleanActivity.class);
                break;
            case 2:
                intent = new Intent(activity, FC2PhoneBoostActivity.class);
                break;
            case 3:
                intent = new Intent(activity, FC3DeviceCoolerActivity.class);
                break;
            case 4:
                intent = new Intent(activity, FC4PowerSaveActivity.class);
                break;
            case 6:
                intent = new Intent(activity, FC6WifiSafeActivity.class);
                break;
            case 7:
                intent = new Intent(activity, FC7DuplicationFileActivity.class);
                break;
            case 8:
                intent = new Intent(activity, FC8BigFileActivity.class);
                break;
            case 9:
                intent = new Intent(activity, FC9VideoCleanActivity.class);
                break;
            case 11:
                intent = new Intent(activity, FC11VirusScanActivity.class);
                break;
            case 12:
                // Code 12 opens the residual screen for the last uninstalled package that
                // PushTriggerReceiver recorded, with the flag true; code 13 passes the last
                // installed package with false. If nothing was recorded, the package is an empty
                // string.
                intent = FC12ResidualAndInstallActivity.createIntent(activity,
                        PushConfig.getUninstallPackageName(), true, from);
                break;
            case 13:
                intent = FC12ResidualAndInstallActivity.createIntent(activity,
                        PushConfig.getInstallPackageName(), false, from);
                break;
            default:
                intent = MainActivity.createIntent(activity, from);
                break;
        }
        // Every branch assigns intent, so these extras are added whatever the feature; the source
        // goes in under both intent_key_from and KEY_PUSH_FROM.
        intent.putExtra("intent_key_from", from);
        intent.putExtra("KEY_PUSH_ID", pushType);
        intent.putExtra("KEY_PUSH_FROM", from);
        activity.startActivity(intent);
        // Finishing after startActivity removes the pop-up, so Back from the feature does not
        // return to it.
        activity.finish();
    }
}
