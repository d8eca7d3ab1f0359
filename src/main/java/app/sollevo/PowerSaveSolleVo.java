/*
 * Exit recommendation for card id 4. It needs FeatureSettings.canShowFeaturePage() in addition to
 * the inherited switch and 24-hour checks. On confirm it opens the power-save screen with the
 * exit-recommend source, records a click event built from type name 4, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.FeatureSettings;

/**
 * FC4 智能省电退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示；
 * FeatureSettings.canShowFeaturePage() 为 false 时不展示。
 */
public class PowerSaveSolleVo extends ConfigGatedRecommend {

    public PowerSaveSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 4;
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
        return R.string.txt_message_exit_fc4;
    }

    @Override
    public boolean isEligible() {
        // canShowFeaturePage is evaluated only after the switch and time check both return true.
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
     * Finishes the host activity rather than only closing the dialog.
     */
    @Override
    public void onCloseClick(View view) {
        // 关闭当前 Activity
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // 跳转 FC4
        FC4PowerSaveActivity.launchWithFuncCode(activity, "intent_from_exit_recommend", 0);
        // 上报统计事件
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(4) + "_recommend_card_click");
        // Dismissal follows the launch and the event.
        dialog.dismiss();
    }
}
