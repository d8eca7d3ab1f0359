/*
 * Exit recommendation for card id 8. It reuses the switch and 24-hour checks from
 * ConfigGatedRecommend unchanged and uses the generic dialog button labels. On confirm it opens
 * the big-file screen tagged with the exit-recommend source, records a click event, then dismisses
 * the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC8 大文件清理退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class BigFileSolleVo extends ConfigGatedRecommend {

    public BigFileSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 8;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc8;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc8_big_file;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc8;
    }

    @Override
    public boolean isEligible() {
        // Adds no condition of its own, so eligibility is exactly the ConfigGatedRecommend result.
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
        // Finishes the whole host activity rather than only closing the dialog.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC8BigFileActivity.launch(activity, "intent_from_exit_recommend", 0);
        // The event name is the type name stored under key 8 plus "_recommend_card_click", so that
        // key must stay equal to getCardId.
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(8) + "_recommend_card_click");
        dialog.dismiss();
    }
}
