package app.push;

import app.util3.PrefsHelper;

/**
 * Push 调度的当前状态。
 */
public class PushManager {
    /**
     * 当前 push 的触发场景
     */
    public static String triggerScene;
    /**
     * 当前展示的 push，点击进入功能页后清空
     */
    public static Object currentModel;
    /**
     * push 弹窗是否正在前台显示（弹窗页 onResume 置 true，onDestroy 置 false）
     */
    public static boolean isPushShowing;

    public static void onScreenStateChanged(boolean showing) {
        isPushShowing = showing;
    }

    /**
     * 弹窗居中显示（否则顶部），由 push 配置 key_push_middle_layout 决定
     */
    public static boolean canShowMiddleLayout() {
        return PrefsHelper.getInt2("key_push_middle_layout", 0, "push_global_config_file") == 1;
    }

    /**
     * 解锁场景是否计入 push 间隔，由 push 配置 key_push_screen_off_allowed 决定
     */
    public static boolean isScreenOffAllowed() {
        return PrefsHelper.getInt2("key_push_screen_off_allowed", 0, "push_global_config_file") == 1;
    }
}
