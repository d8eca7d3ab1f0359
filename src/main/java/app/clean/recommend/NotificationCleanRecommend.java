/*
 * Describes the notification-clean card. It is offered unless notification cleaning is on and the
 * notification store is empty. A click opens the notification-clean animation screen with the
 * given position, logs the click under function 5's type name and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;

import app.cleaner.model.CleanTypeNames;
import app.notification.NotificationStore;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;

public class NotificationCleanRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public NotificationCleanRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        //检查是否开启了通知清理并且有通知
        boolean enable=AppSettings.isNotificationClearEnabled() && NotificationStore.getInstance().getSortedList().size() > 0;
        // The setting is read a second time here. The result is false in one case only: cleaning
        // is enabled and the list size is 0.
        return !AppSettings.isNotificationClearEnabled()||enable; // 未开启通知清理，或开启且有通知时可推荐
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc5;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc5_notification_clean;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc5_notification_clean;
    }

    @Override
    public void onClick(View v) {
        FC5NotificationCleanAnimActivity.start(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(5)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 5;
    }
}
