package app.push;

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
}
