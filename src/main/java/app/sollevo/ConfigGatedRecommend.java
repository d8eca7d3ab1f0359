/*
 * Puts a config switch in front of the SolleVo 24-hour check and marks its cards as not full
 * screen. Most of the shown exit recommendations extend it; the notification card does not.
 */
package app.sollevo;

import android.app.Activity;

import app.util3.PrefsHelper;

/**
 * 配置门控的退出推荐。
 * isEligible() 先检查 __recommend_config__ 中的 key_no_switch_function_enable，
 * 再执行基类的 24 小时上次执行时间间隔检查。
 * 除 FC5 外的退出推荐均使用此基类。
 */
public abstract class ConfigGatedRecommend extends SolleVo {

    public ConfigGatedRecommend(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isEligible() {
        // A missing key reads as false, so the card stays hidden until the switch is explicitly
        // set.
        boolean enabled = PrefsHelper.getBoolean("key_no_switch_function_enable", false, "__recommend_config__");
        if (!enabled) {
            return false;
        }
        // Only reached when the switch is on; otherwise the time check and its log line never run.
        return super.isEligible();
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
