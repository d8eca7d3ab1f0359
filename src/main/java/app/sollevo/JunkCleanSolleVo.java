/*
 * Exit recommendation for card id 1. It inherits eligibility untouched and uses the FC1-specific
 * confirm and cancel labels instead of the generic dialog ones. On confirm it opens the junk-clean
 * screen with the exit-recommend source, records a click event for card 1, then dismisses the
 * dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC1 垃圾清理退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class JunkCleanSolleVo extends ConfigGatedRecommend {

    public JunkCleanSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 1;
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
        return R.string.txt_message_exit_fc1;
    }

    /**
     * The label resources are shared with VirusScanSolleVo, so changing these strings affects that
     * card too.
     */
    @Override
    public int getConfirmText() {
        return R.string.txt_btn_fc1_exit_confirm;
    }

    @Override
    public int getCancelText() {
        return R.string.txt_btn_fc1_exit_cancel;
    }

    /**
     * Leaves the screen by finishing the host activity.
     */
    @Override
    public void onCloseClick(View view) {
        // 关闭当前 Activity
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // 跳转 FC1
        FC1JunkCleanActivity.launchWithFuncCode(activity, "intent_from_exit_recommend", 0, true);
        // 上报统计事件
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(1) + "_recommend_card_click");
        // Dismissal comes last, after the launch call and the event.
        dialog.dismiss();
    }
}
