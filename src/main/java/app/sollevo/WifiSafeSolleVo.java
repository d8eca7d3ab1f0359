/*
 * Exit recommendation for card id 6, gated only by the inherited config switch and 24-hour checks.
 * On confirm it starts the WiFi-safety screen with the exit-recommend source, records a click
 * event named from type name 6, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;

/**
 * FC6 WiFi 安全退出推荐。
 * 配置 __recommend_config__ 中 key_no_switch_function_enable=true 时才展示；
 * 24 小时以内已使用过该功能时不再展示。
 */
public class WifiSafeSolleVo extends ConfigGatedRecommend {

    public WifiSafeSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 6;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc6;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc6_wifi_safe;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc6;
    }

    @Override
    public boolean isEligible() {
        // Adds nothing, so the switch and the 24-hour check decide alone.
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
        // Finishes the host activity.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC6WifiSafeActivity.start(activity, "intent_from_exit_recommend", 0);
        // The key 6 lookup must stay in step with getCardId for the event name to match this card.
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(6) + "_recommend_card_click");
        dialog.dismiss();
    }
}
