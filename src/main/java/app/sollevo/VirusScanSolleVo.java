/*
 * Exit recommendation for card id 11. It inherits eligibility untouched and reuses the
 * FC1-specific confirm and cancel labels. On confirm it starts the virus-scan screen with the
 * exit-recommend source, records a click event for card 11, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC11 病毒扫描退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class VirusScanSolleVo extends ConfigGatedRecommend {

    public VirusScanSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 11;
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
        return R.string.txt_message_exit_fc11;
    }

    @Override
    public int getConfirmText() {
        // These labels are the same resources JunkCleanSolleVo uses, so both cards change
        // together.
        return R.string.txt_btn_fc1_exit_confirm;
    }

    @Override
    public int getCancelText() {
        return R.string.txt_btn_fc1_exit_cancel;
    }

    @Override
    public void onCloseClick(View view) {
        // Finishes the host activity.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC11VirusScanActivity.start(activity, "intent_from_exit_recommend", 0);
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(11) + "_recommend_card_click");
        // The dialog is dismissed only after the launch and the event.
        dialog.dismiss();
    }
}
