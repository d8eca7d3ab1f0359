/*
 * Exit recommendation for card id 7, gated only by the inherited switch and 24-hour checks. On
 * confirm it starts the duplicate-file screen tagged with the exit-recommend source, records a
 * click event named after card 7, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC7 重复文件退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class DuplicationFileSolleVo extends ConfigGatedRecommend {

    public DuplicationFileSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 7;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc7;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc7_duplication_file;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc7;
    }

    @Override
    public boolean isEligible() {
        // Adds nothing, so the result is exactly the config switch followed by the 24-hour check.
        return super.isEligible();
    }

    @Override
    public int getConfirmText() {
        return R.string.txt_dialog_btn_confirm;
    }

    @Override
    public int getCancelText() {
        return R.string.txt_dialog_btn_cancel;
    }

    @Override
    public void onCloseClick(View view) {
        // Finishes the host activity rather than only the dialog.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC7DuplicationFileActivity.start(activity, "intent_from_exit_recommend", 0);
        // The event name depends on the type name registered for key 7, which must match
        // getCardId.
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(7) + "_recommend_card_click");
        dialog.dismiss();
    }
}
