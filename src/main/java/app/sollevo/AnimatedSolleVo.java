/*
 * Base for full-screen exit recommendations that add a guide animation. Subclasses supply the
 * animation asset path, the two guide button labels and the two guide button callbacks, on top of
 * the SolleVo contract.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

/**
 * 带引导动画的退出推荐（如 FC5 通知栏清理）。
 */
public abstract class AnimatedSolleVo extends SolleVo {

    public AnimatedSolleVo(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isFullScreen() {
        // Fixed to true for every animated card, while ConfigGatedRecommend fixes it to false.
        return true;
    }

    /**
     * 引导动画文件路径，默认为空字符串。
     * 例如 "fc5_anim/fc5_guide.json"
     */
    public String getAnimationPath() {
        return "";
    }

    /** 引导动画取消按钮文字资源。 */
    public abstract int getGuideCancelText();

    /** 引导动画确认按钮文字资源。 */
    public abstract int getGuideConfirmText();

    /** 引导动画取消按钮点击回调 */
    public abstract void onCancelClick(View view);

    /** 引导动画确认按钮点击回调 */
    public abstract void onConfirmClick(View view);
}
