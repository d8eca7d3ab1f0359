/*
 * Chooses and shows a cross-promotion: scene 10 opens a full-screen recommendation over the main
 * screen, and any other scene pops an exit dialog. Both paths read on/off switches and JSON lists
 * of function tags from the __recommend_config__ preferences. They turn each tag into a SolleVo
 * through createModel and take the first eligible one from a rotating start index, so repeated
 * calls move through the list. Rotation positions and the last show time persist through AppUtils
 * and the same preferences, so each call depends on earlier ones.
 */
package app.sollevo;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util3.AppUtils;
import app.util3.PrefsHelper;

import com.belreria.cleaner.dialog.ExitDialog;
import com.belreria.cleaner.main.MainActivity;
import com.belreria.cleaner.recommend.RecommendActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 推荐模块管理器，负责进入和退出场景下的功能互推。
 * 采用单例模式。
 */
public class RecommendManager {

    public static RecommendManager instance;
    /**
     * Preferences file holding the switches, the tag lists, the exit rotation index and the last
     * show time written here.
     */
    private static final String CONFIG_PREFERENCES_NAME = "__recommend_config__";


    /**
     * 读取切换功能（进入推荐）列表配置。
     *
     * @return 功能标签列表
     */
    public final List<Integer> getSwitchFunctionIds() {
        // 读取切换功能列表配置
        String switchIdListStr = PrefsHelper.getString(
                "key_switch_function_list", "[1,2,13]", CONFIG_PREFERENCES_NAME);
        // A malformed JSON string is caught below and leaves this list empty, and a non-numeric
        // entry becomes 0 through optInt. createModel maps 0 to null, so callers skip it; with the
        // default [1,2,13] only tag 1 yields a model.
        ArrayList<Integer> idList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(switchIdListStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                idList.add(jsonArray.optInt(i));
            }
        } catch (JSONException ignored) {
        }
        // The result is an ArrayList, which showRecommend relies on when it casts it.
        ArrayList<Integer> filteredIdList = new ArrayList<>(idList);
        Logger.infoWithTag("TAG-RecommendMgr", "进入推荐列表：" + Arrays.toString(filteredIdList.toArray()));
        return filteredIdList;
    }

    /**
     * 展示推荐。
     * 逻辑概览：
     * <pre>
     * 1. 当 scene 为 10 时，走进入推荐的展示逻辑：
     *    - 检查云控开关。
     *    - 按切换功能列表轮询下标，查找第一个可用且可全屏展示的推荐模型。
     *    - 找到后启动 MainActivity 和 RecommendActivity。
     * 2. 其他场景走退出推荐的展示逻辑：
     *    - 检查云控开关。
     *    - 轮询回到起点且超过间隔时间时，先按切换功能列表查找推荐模型。
     *    - 否则按退出列表轮询查找推荐模型。
     *    - 找到后弹出 ExitDialog。
     * </pre>
     *
     * @param activity 调用推荐的 Activity
     * @param scene    推荐场景标识
     * @return true 表示推荐展示成功, false 表示展示失败
     */
    public boolean showRecommend(AppCompatActivity activity, int scene) {
        boolean success = false;
        // Scene 10 is the enter recommendation; every other value, including unknown ones, takes
        // the exit branch.
        if (scene == 10) {
            // 进入推荐场景
            boolean enabled = PrefsHelper.getBoolean("key_enter_recommend_enable",
                    false, CONFIG_PREFERENCES_NAME);
            // The switch defaults to false, so nothing shows until it has been written to the
            // preferences.
            if (!enabled) {
                Logger.infoWithTag("TAG-RecommendMgr", "进入推荐展示失败，云控关闭或者未拉取到云控");
                return false;
            }
            List<Integer> switchFunctionList = getSwitchFunctionIds();
            SolleVo modelForDialog = null;
            if (!switchFunctionList.isEmpty()) {
                ArrayList<Integer> filteredFunctionList = (ArrayList<Integer>) switchFunctionList;
                int size = filteredFunctionList.size();
                int loopIndex;
                int lastIndex = AppUtils.getLastEnterShowIndex();
                // Starts at the slot after the last stored index and wraps to 0 past the end. For
                // size 3, a stored -1 gives 0, 1 gives 2 and 2 gives 0; a stored index at or above
                // the size, left from a longer list, also restarts at 0.
                if (lastIndex < size) {
                    loopIndex = (lastIndex + 1) % size;
                } else {
                    loopIndex = 0;
                }

                boolean doShow = true;

                // Only the start of a round is throttled: at index 0 nothing shows until the
                // function interval has passed since AppUtils.getLastShowTime(), while other
                // indices show at once.
                if (loopIndex == 0 && System.currentTimeMillis() - AppUtils.getLastShowTime() < AppUtils.getFunctionInterval()) {
                    doShow = false;
                    Logger.infoWithTag("TAG-RecommendMgr", "循环完毕且在循环间隔时间内，不展示");
                }

                if (doShow) {
                    // Scans from the start index to the end without wrapping, and a model must
                    // also be full-screen here, so an eligible but windowed model is passed over.
                    for (int i = loopIndex; i < filteredFunctionList.size(); i++) {
                        int functionTag = filteredFunctionList.get(i);
                        SolleVo model = createModel(functionTag, activity);
                        if (model == null || !model.isEligible() || !model.isFullScreen()) {
                            continue;
                        }
                        modelForDialog = model;
                        Logger.infoWithTag("TAG-RecommendMgr", "找到合适的 model , index = " + i + " tag = " + filteredFunctionList.get(i) + " functionId = " + model.getCardId());
                        break;
                    }
                    if (modelForDialog == null) {
                        Logger.infoWithTag("TAG-RecommendMgr", "没找到可用model,不展示,重置下标");
                        // Storing -1 makes the next call start again at index 0.
                        AppUtils.saveLastEnterShowIndex(-1);
                    }
                }
            } else {
                Logger.infoWithTag("TAG-RecommendMgr", "推荐列表为空，不展示");
            }

            // startActivities puts RecommendActivity on top of MainActivity in one stack, so
            // leaving the recommendation lands on the main screen.
            if (modelForDialog != null) {
                Intent mainIntent = MainActivity.createIntent(activity, "intent_from_enter_recommend");
                int anim = RecommendActivity.defaultMode;
                Intent recommendIntent = new Intent(activity, RecommendActivity.class);
                activity.startActivities(new Intent[]{mainIntent, recommendIntent});
                success = true;
            }
        } else {
            // 退出推荐场景
            boolean enabled = PrefsHelper.getBoolean("key_exit_recommend_enable",
                    false, CONFIG_PREFERENCES_NAME);
            // Like the enter switch, this defaults to false when the key is absent.
            if (!enabled) {
                Logger.infoWithTag("TAG-RecommendMgr", "退出推荐展示失败，未拉取到云控或者云控关闭");
                return false;
            }

            // 读取退出推荐列表配置
            String noSwitchFunctionListString = PrefsHelper.getString(
                    "key_no_switch_function_list", "[3,4,5,6,7,8,9,10,11,12]", CONFIG_PREFERENCES_NAME);
            // Parsed the same way as getSwitchFunctionIds; the default holds tags 3 to 12, each of
            // which createModel maps to a model.
            ArrayList<Integer> noSwitchFunctionList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(noSwitchFunctionListString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    noSwitchFunctionList.add(jsonArray.optInt(i));
                }
            } catch (JSONException ignored) {
            }
            ArrayList<Integer> exitList = new ArrayList<>(noSwitchFunctionList);
            Logger.infoWithTag("TAG-RecommendMgr", "退出推荐列表：" + Arrays.toString(exitList.toArray()));

            List<Integer> switchFunctionList = getSwitchFunctionIds();

            SolleVo modelForDialog = null;
            // Checking this first also guarantees that exitSize below is nonzero for the modulo.
            if (exitList.isEmpty()) {
                Logger.infoWithTag("TAG-RecommendMgr", "推荐列表为空，不展示");
            } else if (!switchFunctionList.isEmpty()) {
                ArrayList<Integer> filteredFunctionList = (ArrayList<Integer>) switchFunctionList;
                int size = filteredFunctionList.size();
                int loopIndex;
                // Uses the same enter rotation index as scene 10, so enter and exit calls share
                // one position in the switch list.
                int lastIndex = AppUtils.getLastEnterShowIndex();
                if (lastIndex < size) {
                    loopIndex = (lastIndex + 1) % size;
                } else {
                    loopIndex = 0;
                }

                // 轮询回到起点且已超过间隔时间时，才先从切换功能列表中查找
                boolean doShow = loopIndex == 0
                        && System.currentTimeMillis() - AppUtils.getLastShowTime() >= AppUtils.getFunctionInterval();

                if (doShow) {
                    // Unlike the enter scene, full-screen is not required; the first eligible
                    // model wins.
                    for (int i = loopIndex; i < filteredFunctionList.size(); i++) {
                        int functionTag = filteredFunctionList.get(i);
                        SolleVo model = createModel(functionTag, activity);
                        if (model == null || !model.isEligible()) {
                            continue;
                        }
                        modelForDialog = model;
                        Logger.infoWithTag("TAG-RecommendMgr", "找到合适的 model , index = " + i + " tag = " + filteredFunctionList.get(i) + " functionId = " + model.getCardId());
                        // After the time and index are saved, the next call starts at i + 1;
                        // saving 0 with a 3-tag list gives a start of 1, so that call skips the
                        // switch list and goes to the exit list.
                        PrefsHelper.putLong("key_last_show_time", System.currentTimeMillis(), CONFIG_PREFERENCES_NAME);
                        AppUtils.saveLastEnterShowIndex(i);
                        break;
                    }
                }

                if (modelForDialog == null) { // 否则按退出列表轮询查找
                    int exitSize = exitList.size();
                    // The exit index defaults to -1, so the first search starts at 0; with 10
                    // entries a stored 4 gives 5 and a stored 9 wraps to 0.
                    loopIndex = PrefsHelper.getInt(
                            "key_last_exit_show_index", -1, CONFIG_PREFERENCES_NAME);
                    loopIndex = (loopIndex + 1) % exitSize;
                    // The scan does not wrap, so from start 5 only entries 5 to 9 are tried, and
                    // the stored index changes only when a model is found.
                    for (int i = loopIndex; i < exitSize; i++) {
                        int functionTag = exitList.get(i);
                        SolleVo model = createModel(functionTag, activity);
                        if (model == null || !model.isEligible()) {
                            continue;
                        }
                        modelForDialog = model;
                        Logger.infoWithTag("TAG-RecommendMgr", "找到合适的 model , index = " + i + " tag = " + exitList.get(i) + " functionId = " + model.getCardId());
                        PrefsHelper.putInt("key_last_exit_show_index", i, CONFIG_PREFERENCES_NAME);
                        break;
                    }
                    if (modelForDialog == null) {
                        Logger.infoWithTag("TAG-RecommendMgr", "没找到可用model，不展示");
                    }
                }

            } else {
                Logger.infoWithTag("TAG-RecommendMgr", "进入推荐列表为空，不展示");
            }

            // Only the exit dialog is reported through reportCardShow, and the model reaches the
            // dialog through its public field before show.
            if (modelForDialog != null) {
                ExitDialog dialog = new ExitDialog();
                dialog.exitPopupData = modelForDialog;
                dialog.show(activity.getSupportFragmentManager(), "ExitDialog");
                reportCardShow(modelForDialog, "exit");
                success = true;
                Logger.infoWithTag("TAG-RecommendMgr", "退出推荐展示成功");
            }

        }

        return success;
    }

    public static RecommendManager getInstance() {
        // The unlocked test skips locking once the instance exists, and the second test inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据传入的功能标签创建对应的推荐模型实例。
     *
     * @param model 功能标签
     * @param activity Activity 用于创建模型
     * @return 推荐项实例，如果标签无效则返回 null
     */
    public final SolleVo createModel(int model, Activity activity) {
        // Tags 1 and 3 to 12 each map to one model type; 2, 13 and any other value return null,
        // which callers treat as a tag to skip.
        if (model == 4) {
            return new JunkCleanSolleVo(activity);
        } else if (model == 5) {
            return new PhoneBoostSolleVo(activity);
        } else if (model == 6) {
            return new DeviceCoolerSolleVo(activity);
        } else if (model == 7) {
            return new PowerSaveSolleVo(activity);
        } else if (model == 1) {
            return new NotificationCleanSolleVo(activity);
        } else if (model == 11) {
            return new WifiSafeSolleVo(activity);
        } else if (model == 10) {
            return new DuplicationFileSolleVo(activity);
        } else if (model == 8) {
            return new BigFileSolleVo(activity);
        } else if (model == 9) {
            return new VideoCleanSolleVo(activity);
        } else if (model == 3) {
            return new WhatsappSolleVo(activity);
        } else if (model == 12) {
            return new VirusScanSolleVo(activity);
        } else {
            return null;
        }
    }

    /**
     * 上报卡片展示事件.
     *
     * @param eventId 推荐项
     */
    public static void reportCardShow(SolleVo eventId, String typeName) {
        String eventName;
        // Animated models are recorded with typeName as extra data, while all others record only
        // the event name, so typeName is dropped for them. The name is the card id's entry in
        // CleanTypeNames.typeNames followed by _recommend_card_show.
        if (eventId instanceof AnimatedSolleVo) {
            StatisticsTracker.getInstance().recordEventWithExtra("recommend_card",
                    CleanTypeNames.typeNames.get(eventId.getCardId()) + "_recommend_card_show", typeName);
        } else {
            String eventKey = CleanTypeNames.typeNames.get(eventId.getCardId());
            eventName = eventKey + "_recommend_card_show";
            StatisticsTracker.getInstance().recordEvent("recommend_card", eventName);
        }
    }

}
