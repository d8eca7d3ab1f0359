/*
 * Full-screen animated recommendation for card id 5. Unlike the config-gated cards, it ignores
 * both the config switch and the 24-hour check. It has two confirm paths: the exit dialog records
 * "exit" and dismisses the dialog, while the guide animation records "enter" and finishes the
 * activity. Both cancel paths finish the activity.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util3.AppSettings;
import app.util3.PrefsHelper;

/**
 * FC5 通知栏清理退出推荐（动画卡片）。
 * 仅在通知栏清理未开启且用户从未使用过该功能时展示。
 */
public class NotificationCleanSolleVo extends AnimatedSolleVo {

    public NotificationCleanSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isEligible() {
        // Does not call super, so neither the inherited time check nor any config switch applies.
        // The card shows only while notification clearing is off and the used-flag is false; a
        // missing flag reads as false.
        return !AppSettings.isNotificationClearEnabled()
                && !PrefsHelper.getBooleanDefault("key_user_is_used_notification_clean", false);
    }

    @Override
    public int getCardId() {
        return 5;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_home_fc5;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean;
    }

    @Override
    public int getMessageRes() {
        return R.string.txt_message_exit_fc5;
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
    public int getGuideCancelText() {
        return R.string.txt_dialog_btn_cancel;
    }

    @Override
    public int getGuideConfirmText() {
        return R.string.txt_dialog_btn_confirm;
    }

    @Override
    public String getAnimationPath() {
        // Asset path loaded for the guide animation; the inherited default is replaced here.
        return "fc5_anim/fc5_guide.json";
    }

    /**
     * Finishes the host activity.
     */
    @Override
    public void onCloseClick(View view) {
        // 关闭当前 Activity
        activity.finish();
    }

    @Override
    public void onConfirm(ExitDialog dialog) {
        // 跳转通知栏清理，并以 "exit" 作为附加参数上报
        FC5NotificationCleanAnimActivity.start(activity, "intent_from_exit_recommend", 0);
        // Same event name as other cards, built from type name key 5; the extra value "exit"
        // distinguishes this dialog path from the guide path.
        StatisticsTracker.getInstance().recordEventWithExtra("recommend_card",
                CleanTypeNames.typeNames.get(5) + "_recommend_card_click", "exit");
        dialog.dismiss();
    }

    @Override
    public void onCancelClick(View view) {
        // Cancelling the guide animation ends the host activity as well.
        activity.finish();
    }

    /**
     * 引导动画确认：跳转通知栏清理，以 "enter" 上报，并关闭当前 Activity。
     */
    @Override
    public void onConfirmClick(View view) {
        // Uses the enter-recommend source tag rather than the exit one. It finishes the activity
        // instead of dismissing a dialog, since no dialog is passed to this callback.
        FC5NotificationCleanAnimActivity.start(activity, "intent_from_enter_recommend", 0);
        StatisticsTracker.getInstance().recordEventWithExtra("recommend_card",
                CleanTypeNames.typeNames.get(5) + "_recommend_card_click", "enter");
        activity.finish();
    }
}
