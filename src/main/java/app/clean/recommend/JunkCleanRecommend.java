/*
 * Describes the junk-clean card. It is offered once the time since function 1 last ran reaches
 * AppSettings' function 1 interval, and unlike the cooler and boost cards it has no feature-page
 * check. A click opens the junk-clean screen, logs the click and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;

public class JunkCleanRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public JunkCleanRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        // JunkClean 有冷却机制
        long currentTime = System.currentTimeMillis();
        // Reaching the interval exactly counts as elapsed: with a 60 000 ms interval, a last run
        // exactly 60 000 ms ago makes the card available.
        return currentTime - AppSettings.getFunctionExcuseTime(1) >= AppSettings.getFunction1Interval();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc1;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc1_junk_clean;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc1_junk_clean;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc1_junk_clean;
    }

    @Override
    public void onClick(View v) {
        // This launch passes an extra true argument that the other cards' launches do not.
        FC1JunkCleanActivity.launchWithFuncCode(activity,"from_result_page",position,true);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(1)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 1;
    }
}
