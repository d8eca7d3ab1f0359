/*
 * Defines what each exit-recommendation card must provide: a card id, icon, title, message and
 * button label resources, a full-screen flag, and close and confirm callbacks. It also supplies a
 * default eligibility test based on time elapsed since a per-card stored time. The host activity
 * is kept in a public field that subclasses use to launch screens and to finish.
 */
package app.sollevo;

import android.app.Activity;
import android.view.View;

import com.belreria.cleaner.dialog.ExitDialog;

import java.util.concurrent.TimeUnit;

import app.util.log.Logger;
import app.util3.AppSettings;

/**
 * 退出推荐卡片策略基类。
 * 每个子类代表一种退出推荐场景（如FC1垃圾清理、FC10 WhatsApp 清理、FC5通知栏清理等）。
 */
public abstract class SolleVo {

    /**
     * Host activity given at construction; subclasses pass it to target screen launchers and call
     * finish() on it.
     */
    public Activity activity;

    public SolleVo(Activity activity) {
        this.activity = activity;
    }

    /** 功能卡片 id，用于查询上次执行时间及统计名称 */
    public abstract int getCardId();

    /** 图标资源 */
    public abstract int getIconRes();

    /** 主标题资源 */
    public abstract int getTitleRes();

    /** 说明文字资源 */
    public abstract int getMessageRes();

    /** 确认按钮文字资源 */
    public abstract int getConfirmText();

    /** 取消按钮文字资源 */
    public abstract int getCancelText();

    /**
     * 是否有效。
     * 默认检查该功能上次执行时间是否已超过 24 小时，子类可覆写追加其他判断。
     * @return true=展示该卡片，false=跳过
     */
    public boolean isEligible() {
        // The card id selects which stored time is read, so each card is throttled on its own.
        long lastTime = AppSettings.getFunctionExcuseTime(getCardId());
        long elapsed = System.currentTimeMillis() - lastTime;
        // Example: a time 23 hours back gives 82,800,000 ms, below the 86,400,000 ms limit, so the
        // result is false and a log line is written. Exactly 24 hours passes because the
        // comparison is >=.
        boolean result = elapsed >= TimeUnit.HOURS.toMillis(24);
        if (!result) {
            Logger.infoWithTag("TAG-RecommendMgr", "上次执行时间间隔24小时内，不推荐");
        }
        return result;
    }

    /** 是否为带引导动画的卡片（AnimatedSolleVo 返回 true） */
    public abstract boolean isFullScreen();

    /** 关闭按钮点击回调 */
    public abstract void onCloseClick(View view);

    /** 确认按钮点击回调，通常负责启动目标 Activity 并关闭对话框 */
    public abstract void onConfirm(ExitDialog dialog);
}
