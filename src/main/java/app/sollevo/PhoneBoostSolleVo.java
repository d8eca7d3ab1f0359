/*
 * Exit recommendation for card id 2. It requires FeatureSettings.canShowFeaturePage() on top of
 * the inherited switch and 24-hour checks. On confirm it opens the phone-boost screen with the
 * exit-recommend source, records a click event for card 2, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.FeatureSettings;

/**
 * FC2 手机加速退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示；
 * FeatureSettings.canShowFeaturePage() 为 false 时不展示。
 */
public class PhoneBoostSolleVo extends ConfigGatedRecommend {

    public PhoneBoostSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 2;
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
        return R.string.txt_message_exit_fc2;
    }

    @Override
    public boolean isEligible() {
        // The && order skips canShowFeaturePage whenever the switch or time check already fails.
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
     * Closing finishes the host activity rather than only the dialog.
     */
    @Override
    public void onCloseClick(View view) {
        // 关闭当前 Activity
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // 跳转 FC2
        FC2PhoneBoostActivity.launchWithFuncCode(activity, "intent_from_exit_recommend", 0);
        // 上报统计事件
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(2) + "_recommend_card_click");
        // Dismissed after the launch and the statistics call.
        dialog.dismiss();
    }
}
