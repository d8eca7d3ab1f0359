/*
 * Handles the clean-all button on the notification cleaning screen. It sends a click statistic
 * with the activity's source and popup name, then runs the presenter's onCancel, which plays the
 * clean animation and empties the list.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;

public class NotificationCleanListener implements View.OnClickListener {
    public final NotificationCleanPresenter holder;

    public NotificationCleanListener(NotificationCleanPresenter notificationCleanPresenter) {
        this.holder = notificationCleanPresenter;
    }

    @Override
    public void onClick(View view) {
        StatisticsTracker.getInstance().sendStatistics("notification_clean", "notification_clean_all_click", this.holder.activity.fromSource, PopupReporter.getPopupName(this.holder.activity.resultFuncCode));
        this.holder.onCancel();
    }
}
