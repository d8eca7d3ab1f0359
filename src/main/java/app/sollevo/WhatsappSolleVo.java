/*
 * Exit recommendation for card id 10. It is shown only when the inherited switch and 24-hour
 * checks pass and the package "com.whatsapp" is installed. On confirm it starts the WhatsApp-clean
 * screen with the exit-recommend source, records a click event, then dismisses the dialog.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.AppUtils;

/**
 * FC10 WhatsApp 清理退出推荐。
 * Eligible 条件：配置开关开启、24 小时内未使用过该功能，且设备上安装了 WhatsApp（com.whatsapp）。
 */
public class WhatsappSolleVo extends ConfigGatedRecommend {

    public WhatsappSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public int getCardId() {
        return 10;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc10;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc10_whatsapp;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc10;
    }

    @Override
    public boolean isEligible() {
        // The package lookup runs only after the switch and time check succeed, because &&
        // short-circuits.
        return super.isEligible() && AppUtils.isPackageInstalled("com.whatsapp");
    }

    @Override
    public int getCancelText() {
        return R.string.txt_dialog_btn_cancel;
    }

    @Override
    public int getConfirmText() {
        return R.string.txt_dialog_btn_confirm;
    }

    @Override
    public void onCloseClick(View view) {
        // Closing finishes the host activity, not just the dialog.
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        FC10WhatsappActivity.start(activity, "intent_from_exit_recommend", 0);
        // The event name is derived from type name key 10, matching getCardId.
        StatisticsTracker.getInstance().recordEvent("recommend_card",
                CleanTypeNames.typeNames.get(10) + "_recommend_card_click");
        dialog.dismiss();
    }
}
