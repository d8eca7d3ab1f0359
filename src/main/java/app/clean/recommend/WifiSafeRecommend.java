/*
 * Describes the Wi-Fi safety card. It is always offered and supplies its icon and texts as
 * resource ids. A click opens the Wi-Fi safety screen with the given position, logs the click
 * under function 6's type name with the position's type name as extra, and finishes the current
 * activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

public class WifiSafeRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public WifiSafeRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        return true; // WifiSafe 无冷却限制
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc6;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc6_wifi_safe;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc6_wifi_safe;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc6_wifi_safe;
    }

    @Override
    public void onClick(View v) {
        FC6WifiSafeActivity.start(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(6)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        // Finishing after the launch removes this activity from the back stack, so going back from
        // the Wi-Fi screen does not return here.
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 6;
    }
}
