/*
 * Describes the device-cooler card. It is offered only once a cooldown has passed since function 3
 * last ran and feature pages may be shown. A click opens the cooler screen with the given
 * position, logs the click under function 3's type name and finishes the current activity.
 */
package app.clean.recommend;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;
import app.util3.FeatureSettings;
import app.util3.PrefsHelper;

import java.util.concurrent.TimeUnit;

public class DeviceCoolerRecommend implements RecommendCard {
    public Activity activity;
    public int position;

    public DeviceCoolerRecommend(Activity activity,int position) {
        this.activity = activity;
        this.position=position;
    }

    @Override
    public boolean isAvailable() {
        // DeviceCooler 冷却时间，默认2分钟
        long currentTime = System.currentTimeMillis();
        long lastExcuse = AppSettings.getFunctionExcuseTime(3);
        // The interval comes from the "__global_config__" preferences, and the two-minute value
        // applies only when none is stored. Example: with the 120 000 ms default and a last run 90
        // 000 ms ago, 90 000 < 120 000, so the card is hidden.
        long interval = PrefsHelper.getLong("key_function_3_interval", TimeUnit.MINUTES.toMillis(2), "__global_config__");

        return currentTime - lastExcuse >= interval && FeatureSettings.canShowFeaturePage();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc3;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc3_device_cooler;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_fc3_device_cooler;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.txt_btn_fc3_device_cooler;
    }

    @Override
    public void onClick(View v) {
        FC3DeviceCoolerActivity.launchWithFuncCode(activity,"from_result_page",position);
        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend", CleanTypeNames.typeNames.get(3)+"_recommend_click", CleanTypeNames.typeNames.get(position));
        activity.finish();
    }

    @Override
    public int getFunctionId() {
        return 3;
    }
}
