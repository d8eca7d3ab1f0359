/*
 * Decides whether a push may be shown now, and whether a push id is switched on by remote config.
 * shouldShowPush applies its gates in a fixed order: the remote enable switch, the new-user quiet
 * window, an exemption for some push types, and then the minimum gap since the last push. All of
 * these values are read from the push_global_config_file preferences. isFunctionOpen matches an id
 * against PushConfig's special scene ids, and both methods log the reason when they refuse.
 */
package push;

import app.push.PushConfig;
import app.push.rule.PushRule;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushManager {
    public static List<Integer> allowedPushIds = new ArrayList<>();

    static {
        allowedPushIds.add(11002);                         // 加速
        allowedPushIds.add(11005);                         // 降温
        allowedPushIds.add(11004);                         // 省电
        allowedPushIds.add(22004);                         // 充电
    }

    public static boolean shouldShowPush(PushRule pushRule) {
        HashMap<String, Integer> pushIdMap = PushConfig.pushIdMap;
        boolean pushEnable = AppUtils.canRunFeature("TAG_PushMgr", PrefsHelper.getInt("key_push_enable", 24, "push_global_config_file"), "PushEnable");
        if (!pushEnable) {
            Logger.infoWithTag("TAG_PushMgr", "云控开关关闭，不弹push");
            return false;
        }
        // A new user is blocked while less time than the stored window (30 minutes by default) has
        // passed since install; for example, an install 10 minutes ago gives 10 < 30, so the
        // method returns false.
        if (System.currentTimeMillis() - AppSettings.getNewUserInstallTime() < PrefsHelper.getLong("key_new_user_avoid_time", TimeUnit.MINUTES.toMillis(30L), "push_global_config_file")) {
            Logger.infoWithTag("TAG_PushMgr", "新用户屏蔽时间内，不弹push");
            return false;
        }
        // A null rule skips the exemption and goes straight to the interval check. Exempt types
        // must still pass the two gates above and only bypass the interval.
        if (pushRule != null) {
            boolean b = false;
            //以下类型不受间隔时间限制
            switch (pushRule.getPushType()) {
                case 22001:
                case 22004:
                case 22002:
                case 22003:
                case 22005:
                case 22006:
                case 22007:
                    b = true;
                    break;
                default:
                    b = false;
                    break;
            }
            if (b) {
                return true;
            }
        }
        // Defaults to 0 when no time is stored, so the elapsed time equals the current epoch
        // millis and the interval gate passes.
        long lastPushTime = PrefsHelper.getLong("key_last_push_time", 0L, "push_global_config_file");
        long l = System.currentTimeMillis() - lastPushTime;
        long threshold;

        // Non-natural users get a shorter default gap. A last push 45 minutes ago passes with the
        // 30-minute default but is refused with the 60-minute one. Because the test below is
        // strict, a gap exactly equal to the threshold is allowed.
        if (AppUtils.isNotNaturalUser()) {
            threshold = PrefsHelper.getLong("key_buy_user_push_interval", TimeUnit.MINUTES.toMillis(30L), "push_global_config_file");
        } else {
            threshold = PrefsHelper.getLong("key_origin_user_push_interval", TimeUnit.MINUTES.toMillis(60L),
                    "push_global_config_file");
        }
        if (l < threshold) {
            Logger.infoWithTag("TAG_PushMgr", new StringBuilder("上次push时间：").append(lastPushTime)
                    .append("ms 间隔时间：").append(l).append(" 阈值：").append(threshold).append("ms，间隔时间小于阈值，不弹出").toString());
            return false;
        }
        return true;
    }

    public static boolean isFunctionOpen(int pushId) {
        boolean isFunctionOpen = false;
        int[] allowedPush = PushConfig.getSpecialSceneIds();
        Logger.infoWithTag("TAG_PushMgr", new StringBuilder("isSpecialFunctionOpen: ").append(Arrays.toString(allowedPush)).toString());

        // A null array means every id is off; the scan stops at the first match.
        if (allowedPush != null) {
            for (int i = 0; i < allowedPush.length; i++) {
                if (pushId == allowedPush[i]) {
                    isFunctionOpen = true;
                    break;
                }
            }
        }

        if (!isFunctionOpen) {
            Logger.infoWithTag("TAG_PushMgr", pushId + "开关关闭，不弹 push");
        }

        return isFunctionOpen;
    }
}
