/*
 * Describes the virus-scan card. It is always offered and supplies its icon and texts as resource
 * ids. A click opens the virus-scan screen with the given position, logs the click under function
 * 11's type name with the position's type name as extra, and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

public class VirusScanRecommend implements RecommendCard {
    public Activity activity;
    /**
     * Passed to the launched screen, and used as the typeNames index for the extra value logged
     * with the click.
     */
    public int position;
    public VirusScanRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        return true; // 病毒扫描无冷却限制
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc11;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc11_virus_scan;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc11_virus_scan;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc11_virus_scan;
    }

    @Override
    public void onClick(View v) {
        FC11VirusScanActivity.start(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(11)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 11;
    }
}
