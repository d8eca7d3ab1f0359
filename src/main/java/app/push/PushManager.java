/*
 * Decides whether a push is shown and which one, then launches the imitation notification screen.
 * showCyclePush walks the big cycle's ids for unlock and screen-off scenes, and special scenes
 * call showPush directly. showPush checks the showing flag, the global gate and the rule's own
 * check before the cycle fills in the snapshot. The static fields carry the chosen push and scene
 * to the pop-up screen and are shared by all callers.
 */
package app.push;

import android.content.Context;
import android.content.Intent;

import app.push.rule.PushRule;
import app.util3.PrefsHelper;
import app.util4.GsonUtils;
import com.belreria.cleaner.push.ImitateNotificationActivity;
import com.clean.app.GoMgr;
import push.cycle.BigCycle;
import push.cycle.PushCycle;

/**
 * Push 调度：触发场景到来时按规则选出 push 并弹出 ImitateNotificationActivity。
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
        // While this is true, showPush refuses every push.
        isPushShowing = showing;
    }

    /**
     * 弹窗居中显示（否则顶部），由 push 配置 key_push_middle_layout 决定
     */
    public static boolean canShowMiddleLayout() {
        // Only the stored value 1 turns it on; a missing key reads as 0.
        return PrefsHelper.getInt("key_push_middle_layout", 0, "push_global_config_file") == 1;
    }

    /**
     * 熄屏时是否可以弹 push（场景 unlock_screen_off），由 push 配置 key_push_screen_off_allowed 决定
     */
    public static boolean isScreenOffAllowed() {
        return PrefsHelper.getInt("key_push_screen_off_allowed", 0, "push_global_config_file") == 1;
    }

    /**
     * 解锁 / 熄屏场景：从大循环上次的位置起，弹出第一个规则允许的 push，一轮取完后从头开始。
     */
    public static void showCyclePush(Context context, String scene) {
        if (BigCycle.instance == null) {
            BigCycle.instance = new BigCycle();
        }
        int[] ids = BigCycle.instance.getCycleIds();
        // At most one full round of ids is tried, and an empty array tries nothing. The stored
        // index counts from the end: index i selects ids[length-1-i], so an out-of-range index is
        // reset to length-1, which selects ids[0]. Example: with 4 ids, index 3 shows ids[0] and
        // index 0 shows ids[3].
        for (int i = 0; i < ids.length; i++) {
            int index = BigCycle.instance.getLastIndex();
            if (index < 0 || index >= ids.length) {
                index = ids.length - 1;
                BigCycle.instance.setLastIndex(index);
            }
            // advanceIndex runs before showPush whatever its result, so a refused push still moves
            // the cycle on.
            BigCycle.instance.advanceIndex();
            if (showPush(context, ids[ids.length - 1 - index], scene, BigCycle.instance)) {
                return;
            }
        }
    }

    /**
     * 弹出一个 push：先过总开关、新用户屏蔽期和间隔（push.PushManager.shouldShowPush），再过该 push
     * 自己的规则（PushRule.canPush）；取不到文案时不弹。熄屏场景等解锁可见时才由弹窗页记录时间。
     */
    public static boolean showPush(Context context, int pushId, String scene, PushCycle cycle) {
        if (isPushShowing) {
            return false;
        }
        PushRule rule = PushConfig.getPushModel(pushId);
        // getPushModel never returns null, so rule is used without a check; canPush runs only when
        // the global gate passes.
        if (!push.PushManager.shouldShowPush(rule) || !rule.canPush()) {
            return false;
        }
        cycle.prepareNotification(rule);
        // prepareNotification is where the snapshot is filled; when it is left null, no static is
        // set and no time is recorded.
        if (rule.snapshot == null) {
            return false;
        }
        triggerScene = scene;
        // Set before startActivity, so they are in place when the pop-up starts.
        currentModel = rule;
        Intent intent = ImitateNotificationActivity.createIntent(context, pushId,
                GsonUtils.toJson(rule.snapshot), ImitateNotificationActivity.PUSH_TYPE_DEFAULT, scene);
        // The same intent is kept on GoMgr's singleton as well as started.
        GoMgr.getInstance().intent = intent;
        context.startActivity(intent);
        if (!"unlock_screen_off".equals(scene)) {
            PushConfig.recordLastPushTime();
            PushConfig.recordLastPushTimeById(pushId);
        }
        return true;
    }
}
