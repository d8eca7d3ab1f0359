/*
 * Describes the power-save card, whose availability depends only on
 * FeatureSettings.canShowFeaturePage, with no time check. A click opens the power-save screen with
 * the given position, logs the click under function 4's type name and finishes the current
 * activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.FeatureSettings;

public class PowerSaveRecommend implements RecommendCard {
    public Activity activity;
    /**
     * Passed unchanged to the launched screen, and used as the typeNames index for the statistics
     * extra.
     */
    public int position;

    public PowerSaveRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        return FeatureSettings.canShowFeaturePage(); // PowerSave 无冷却限制
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc4;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc4_power_save;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc4_power_save;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc4_power_save;
    }

    @Override
    public void onClick(View v) {
        FC4PowerSaveActivity.launchWithFuncCode(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(4)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        // Finishing after the launch takes this activity off the back stack, so going back from
        // the power-save screen does not return here.
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 4;
    }
}
