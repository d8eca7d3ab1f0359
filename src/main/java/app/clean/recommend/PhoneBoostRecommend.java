/*
 * Describes the phone-boost card. It is offered only when the function 2 cooldown from AppSettings
 * has passed and feature pages may be shown. A click opens the boost screen with the given
 * position, logs the click under function 2's type name and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;
import app.util3.FeatureSettings;

public class PhoneBoostRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public PhoneBoostRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        // Both conditions must hold, and canShowFeaturePage is called only after the cooldown
        // check passes. Example: with a 300 000 ms interval and a last run 100 000 ms ago, the
        // result is false and the feature gate is never consulted.
        return System.currentTimeMillis() - AppSettings.getFunctionExcuseTime(2) >= AppSettings.getFunction2Interval() && FeatureSettings.canShowFeaturePage();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc2;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc2_phone_boost;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc2_phone_boost;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc2_phone_boost;
    }

    @Override
    public void onClick(View v) {
        FC2PhoneBoostActivity.launchWithFuncCode(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(2)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 2;
    }
}
