/*
 * Exit recommendation for card id 3. It adds FeatureSettings.canShowFeaturePage() to the inherited
 * switch and 24-hour checks. On confirm it opens the device-cooler screen tagged with the
 * exit-recommend source, records a click event keyed by card id 3, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.FeatureSettings;

/**
 * FC3 设备降温退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示；
 * FeatureSettings.canShowFeaturePage() 为 false 时不展示。
 */
public class DeviceCoolerSolleVo extends ConfigGatedRecommend {

    public DeviceCoolerSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 3;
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
        return R.string.txt_message_exit_fc3;
    }

    @Override
    public boolean isEligible() {
        // With &&, canShowFeaturePage is only queried after both the switch and the time check
        // pass.
        return super.isEligible() && FeatureSettings.canShowFeaturePage();
    }

    @Override
    public int getConfirmText() {
        return R.string.txt_dialog_btn_confirm;
    }

    @Override
    public int getCancelText() {
        return R.string.txt_dialog_btn_cancel;
    }

    /**
     * Ends the host activity itself rather than just dismissing the dialog.
     */
    @Override
    public void onCloseClick(View view) {
        // 关闭当前 Activity
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // 跳转 FC3
        FC3DeviceCoolerActivity.launchWithFuncCode(activity, "intent_from_exit_recommend", 0);
        // 上报统计事件
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(3) + "_recommend_card_click");
        // The dialog is dismissed only after the launch and the event have been issued.
        dialog.dismiss();
    }
}
