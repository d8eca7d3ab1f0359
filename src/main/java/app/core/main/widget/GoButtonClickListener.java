/*
 * Connects the tip's go button to NotificationPermissionManager, which opens the settings page.
 */
package app.core.main.widget;

import android.app.Activity;
import android.view.View;

import app.notification.NotificationPermissionManager;

import com.belreria.cleaner.widget.NotificationPermissionTipView;

/**
 * The tip's "go" button: opens the app's notification settings, where the user turns
 * notifications on.
 */
public final class GoButtonClickListener implements View.OnClickListener {

    public final NotificationPermissionTipView tipView;

    public GoButtonClickListener(NotificationPermissionTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onClick(View view) {
        // The tip's context is cast to Activity, so the tip must have been built with an Activity
        // context, or the click throws ClassCastException.
        NotificationPermissionManager.getInstance().openAppNotificationSettings((Activity) tipView.context);
    }
}
