/*
 * Close button handler for the imitation push screen: it reports a close event when a push is
 * attached, then finishes the screen either way.
 */
package app.push;

import android.view.View;

import com.belreria.cleaner.push.ImitateNotificationActivity;

import push.PushStatistics;

/**
 * The pop-up's close button: reports the close and dismisses the pop-up.
 */
public class ImitateNotificationCloseListener implements View.OnClickListener {
    public final ImitateNotificationActivity activity;
    /**
     * True when the screen runs as the pop-up variant; it only picks the label reported with the
     * event.
     */
    public final boolean isPopup;

    public ImitateNotificationCloseListener(ImitateNotificationActivity activity, boolean isPopup) {
        this.activity = activity;
        this.isPopup = isPopup;
    }

    @Override
    public void onClick(View v) {
        // Without a push model there is nothing to report, but the screen still closes.
        if (activity.pushModel != null) {
            PushStatistics.reportMessageEvent("_close", isPopup ? "popup" : "activity", activity.pushModel);
        }
        activity.finish();
    }
}
