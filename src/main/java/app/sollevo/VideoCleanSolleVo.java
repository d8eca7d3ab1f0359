/*
 * Exit recommendation for card id 9, gated only by the inherited config switch and 24-hour checks.
 * On confirm it opens the video-clean screen with the exit-recommend source, records a click event
 * named from type name 9, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC9 视频清理退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class VideoCleanSolleVo extends ConfigGatedRecommend {

    public VideoCleanSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 9;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc9;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc9_video_clean;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc9;
    }

    @Override
    public boolean isEligible() {
        // No extra condition, so eligibility equals the ConfigGatedRecommend result.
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
        // Closing ends the host activity.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC9VideoCleanActivity.launch(activity, "intent_from_exit_recommend", 0);
        // The type name key must stay equal to getCardId, so the event matches this card.
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(9) + "_recommend_card_click");
        dialog.dismiss();
    }
}
