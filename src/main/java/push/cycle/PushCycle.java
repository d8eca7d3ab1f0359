/*
 * Defines a push cycle: a subclass supplies the list of push type ids and a saved position, and
 * advanceIndex moves that position down by one, pulling it back to -1 when it would fall lower.
 * prepareNotification builds a PushSnapshot for one PushRule. It picks a description by rotating
 * through the rule's texts and filling {{...}} placeholders from live device data, then picks a
 * layout and icon from the rule's style lists. The description position is kept per push type in
 * push_global_config_file. The finished snapshot is stored on rule.snapshot only when a usable
 * text was found.
 */
package push.cycle;

import android.text.TextUtils;

import app.helper.AppHelper;
import app.push.PushConfig;
import push.PushResources;
import push.PushStatistics;
import app.push.rule.PushMessage;
import app.push.rule.PushRule;
import app.push.rule.PushSnapshot;
import app.util3.AppSettings;
import app.util3.PrefsHelper;
import app.util4.AppUtils;
import app.util4.BatteryInfo;
import app.util4.PermissionUtil;
import app.util4.RunningAppScanner;
import app.util.log.Logger;

import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 推送周期
 */
public abstract class PushCycle {

    public int[] cycleIds;

    /**
     * 刷新下标
     */
    public void advanceIndex(){
        // The index moves down by one per call: a stored 3 becomes 2, while a stored -1 gives -2,
        // which the branch below pulls back to -1.
        int nextIndex = getLastIndex() - 1;

        // A result of exactly -2 is reset to -1, and anything lower is reset too, so the saved
        // index never drops under -1.
        if(nextIndex == -2) {
            Logger.infoWithTag("TAG_PushMgr","熄屏后拉取到了配置，并且更新了大循环的个数，强制初始化index");
            nextIndex = -1;
        }else if (nextIndex < -2){
            Logger.wtfWithTag("TAG_PushMgr","如果走到这里，那么出现了不可预知的问题，强制初始化index");
            nextIndex = -1;
        }

        // Saving is left to the subclass, and EmptyCycle's setter stores nothing.
        setLastIndex(nextIndex);
    }

    /**
     * 下标
     */
    public abstract int getLastIndex();

    /**
     * 更新下标
     */
    public abstract void setLastIndex(int lastIndex);


    /**
     * 得到推送ID
     */
    public abstract int[] getCycleIds();

    /**
     * When no usable text is found, the method returns and leaves rule.snapshot unchanged;
     * otherwise rule.snapshot is replaced by a new snapshot.
     */
    public void prepareNotification(PushRule rule) {

        PushSnapshot snapshot = new PushSnapshot();

        PushMessage pushMessage = null;

        List<PushMessage> pushDescs = rule.getPushDescs();

        // With no texts on the rule, the first text from AppHelper.buildPushMessage for the same
        // push type is used as it is, with no placeholder filling and no index tracking.
        if(pushDescs == null || pushDescs.size() == 0){

            if (AppHelper.buildPushMessage(rule.getPushType()) != null && AppHelper.buildPushMessage(rule.getPushType()).getPushDescs() != null && AppHelper.buildPushMessage(rule.getPushType()).getPushDescs().size() > 0) {

                // 获取哪个文案，第几个文案
                pushMessage = AppHelper.buildPushMessage(rule.getPushType()).getPushDescs().get(0);
            }
        }else {

            int pushType = rule.getPushType();

            // 上次取的是哪个
            int lastIndex = PrefsHelper.getInt("key_push_desc_index_by_push_id_" + pushType, -1, "push_global_config_file");

            // 如果等于已经轮完一轮
            if(lastIndex == pushDescs.size() - 1) {

                // Once the last text has been used, the rotation starts over from the first.
                lastIndex = -1;
            }

            // The modulo also wraps a stored index that is now past the end: with 3 texts, a
            // stored 4 gives 5 % 3 = 2, and a stored 0 gives a start of 1.
            int startIndex = (lastIndex + 1) % pushDescs.size();

            // The scan runs only to the end of the list and does not wrap, so from start 2 of 3
            // texts only index 2 is tried in this call.
            for(; startIndex < pushDescs.size(); startIndex ++) {

                // 获取哪个文案，第几个文案
                pushMessage = pushDescs.get(startIndex);

                //动态替换文案
                String description = pushMessage.getBody();

                // Each placeholder is replaced only when its value is available; an unfilled
                // placeholder stays in the text, and the check after this chain then rejects the
                // text.
                if(description != null){

                    if (description.contains("{{1001}}")) {

                        // The battery level gets a percent sign, for example 57%.
                        description = description.replace("{{1001}}", BatteryInfo.getBatteryLevel() + "%");
                    }


                    if (description.contains("{{1002}}")) {

                        // The temperature is cut to an int before the unit string is appended.
                        description = description.replace("{{1002}}", (int) BatteryInfo.getTemperature() + app.util3.AppUtils.appContext.getString(R.string.centigrade));
                    }


                    if (description.contains("{{1003}}")) {

                        description = description.replace("{{1003}}", AppUtils.getMemoryUsagePercent() + "%");
                    }


                    if (description.contains("{{1004}}")) {

                        // This is the number of running user apps returned by RunningAppScanner.
                        description = description.replace("{{1004}}", RunningAppScanner.getRunningUserApps().size() + "");


                    }


                    if (description.contains("{{1005}}")) {

                        // Only push types 22002 and 22003 fill {{1005}}, using the uninstall or
                        // install app name from PushConfig; an empty name leaves it unfilled.
                        if (rule.getPushType() == 22002) {

                            if (!TextUtils.isEmpty(PushConfig.getUninstallAppName())) {

                                description = description.replace("{{1005}}", PushConfig.getUninstallAppName());
                            }


                        } else if (rule.getPushType() == 22003) {

                            if (!TextUtils.isEmpty(PushConfig.getInstallAppName())) {

                                description = description.replace("{{1005}}", PushConfig.getInstallAppName());
                            }

                        }
                    }


                    if (description.contains("{{1006}}")) {

                        // For each listed push type, the start time is that type's last execute
                        // time from PushConfig, or the new-user install time when that value is 0.
                        long oldTime = 0;

                        if (rule.getPushType() == 11001) {

                            if (PushConfig.getLastBigFileExecuteTime() != 0) {

                                oldTime = PushConfig.getLastBigFileExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }


                        } else if (rule.getPushType() == 11002) {

                            if (PushConfig.getLastBoostExecuteTime() != 0) {

                                oldTime = PushConfig.getLastBoostExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }

                        } else if (rule.getPushType() == 11005) {

                            if (PushConfig.getLastCoolDownExecuteTime() != 0) {

                                oldTime = PushConfig.getLastCoolDownExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }


                        } else if (rule.getPushType() == 11004) {

                            if (PushConfig.getLastPowerSaveExecuteTime() != 0) {

                                oldTime = PushConfig.getLastPowerSaveExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }


                        } else if (rule.getPushType() == 11007) {

                            if (PushConfig.getLastDuplicateFileExecuteTime() != 0) {

                                oldTime = PushConfig.getLastDuplicateFileExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }


                        } else if (rule.getPushType() == 11006) {

                            if (PushConfig.getLastCleanExecuteTime() != 0) {

                                oldTime = PushConfig.getLastCleanExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }

                        } else if (rule.getPushType() == 11008) {

                            if (PushConfig.getLastVideoExecuteTime() != 0) {

                                oldTime = PushConfig.getLastVideoExecuteTime();

                            } else {

                                oldTime = AppSettings.getNewUserInstallTime();
                            }

                        }


                        long newTime = System.currentTimeMillis();

                        long dis = newTime - oldTime;

                        // Days are truncated: 36 hours gives 1 and 5 hours gives 0, which the next
                        // step shows as 1, so the text never says zero days.
                        long day = TimeUnit.MILLISECONDS.toDays(dis);

                        if (day == 0) {

                            day++;
                        }

                        description = description.replace("{{1006}}", day + "");

                    }


                    if (description.contains("{{1007}}")) {

                        Random random = new Random();

                        long spaceSize = 0;

                        // Without notification listener access, spaceSize stays 0 and {{1007}} is
                        // left unfilled, so the text is rejected.
                        if (PermissionUtil.isNotificationListenerEnabled()) {

                            // nextInt gives 0 to 104857599; taking that modulo -419430399 leaves
                            // it unchanged because it is smaller in size, so the result runs from
                            // 524288000 to 629145599.
                            spaceSize = random.nextInt(104857600) % -419430399 + 524288000;

                        } else {

                            spaceSize = 0;
                        }


                        if (spaceSize > 0) {

                            String[] formatSizeSource = FormatUtils.getFormatSizeSource(spaceSize);

                            // Parts 0 and 1 of the formatted size are joined with no space between
                            // them.
                            description = description.replace("{{1007}}", formatSizeSource[0] + formatSizeSource[1]);
                        }

                    }


                    if (description.contains("{{1008}}")) {

                        long totalSpaceSize = AppUtils.getTotalStorageSize();

                        long availableSetSize = AppUtils.getAvailableStorageSize();

                        long lastBigFileCleanSize = PrefsHelper.getLong("key_last_clean_size", 0L, "push_global_config_file");

                        // Within 5 minutes (300000 ms) of the last big-file run, its saved clean
                        // size is added to the free space.
                        if (System.currentTimeMillis() - PushConfig.getLastBigFileExecuteTime() < 5 * 60 * 1000) {

                            availableSetSize = availableSetSize + lastBigFileCleanSize;
                        }


                        long usedSetSize = totalSpaceSize - availableSetSize;

                        // If used space comes out negative, the clean size is added to it.
                        if (usedSetSize < 0) {

                            usedSetSize += lastBigFileCleanSize;
                        }


                        // The percent is an integer: 54 GB used of 64 GB gives 5400 / 64 = 84%. A
                        // total of 0 leaves the placeholder unfilled.
                        if (totalSpaceSize != 0) {

                            description = description.replace("{{1008}}", String.valueOf((int) (usedSetSize * 100 / totalSpaceSize)) + "%");
                        }
                    }


                    if (description.contains("{{1009}}")) {

                        long totalMemory = AppUtils.getTotalMemory();
                        long availableMemory = AppUtils.getAvailableMemory();
                        // Both memory readings are multiplied by 1024*1024 before they are
                        // subtracted and formatted.
                        long used = totalMemory * 1024 * 1024 - availableMemory * 1024 * 1024;
                        String[] formatSizeSource = FormatUtils.getFormatSizeSource(used);

                        description = description.replace("{{1009}}", formatSizeSource[0] + formatSizeSource[1]);
                    }


                    if (description.contains("{{1010}}")) {

                        // {{1010}} is filled under the same rule as {{1005}}.
                        if (rule.getPushType() == 22002) {

                            if (!TextUtils.isEmpty(PushConfig.getUninstallAppName())) {

                                description = description.replace("{{1010}}", PushConfig.getUninstallAppName());
                            }


                        } else if (rule.getPushType() == 22003) {

                            if (!TextUtils.isEmpty(PushConfig.getInstallAppName())) {

                                description = description.replace("{{1010}}", PushConfig.getInstallAppName());
                            }

                        }
                    }
                } else {

                    // A null body becomes an empty string, which has no placeholder and so is
                    // accepted.
                    description = "";
                }


                // Any "{{" left in the text rejects it, including placeholders that no branch
                // above handles.
                if(!description.contains("{{")){

                    // The filled text is written back with setBody and read again below as
                    // notificationDesc. The chosen position is saved so that the next call starts
                    // after it.
                    pushMessage.setBody(description);

                    PrefsHelper.putInt("key_push_desc_index_by_push_id_" + rule.getPushType(), startIndex, "push_global_config_file");

                    // A paused rule reports the -1 doc name instead of the text's position.
                    snapshot.docName = rule.paused ? PushStatistics.docName(-1) :
                                             PushStatistics.docName(startIndex);
                    break;
                }else{

                    // 所有文案都有未替换的占位符时，下标停在最后一个文案
                    if(startIndex == pushDescs.size() - 1){

                        // When the last text is rejected, the stored index is set to the end, so
                        // the next call starts again from the first text.
                        PrefsHelper.putInt("key_push_desc_index_by_push_id_" + pushType, pushDescs.size() - 1, "push_global_config_file");
                    }
                }
            }

            // 没有可用的文案
            if (startIndex == pushDescs.size()) {

                // This runs only when every text from the start position onward was rejected, so
                // the message kept from the last attempt must not be used.
                pushMessage = null;
            }
        }

        if (pushMessage == null) {

            Logger.infoWithTag("TAG_PushMgr", "没有获取到对应的文案");

            return;
        }


        String notificationDesc = pushMessage.getBody();

        //取出所有ui样式
        List<Integer> uiStyles = rule.getUiStyles();

        //如果当前推送服务器指定了ui样式
        int layout = R.layout.notification_push_big_01;

        // The layout stays notification_push_big_01 unless a UI style maps to a layout for the
        // rule's push style.
        if (uiStyles != null && uiStyles.size() != 0) {
            Map<Integer, Integer> map = null;
            //遍历服务器指定的样式，根据服务器指定的ui样式设置
            for (int i = 0; i < uiStyles.size(); i++) {
                Integer style = uiStyles.get(i);
                //如果找到，则使用找到的，否则使用列表中下个样式
                map = PushResources.iconMapByType.get(style);

                // The first UI style found in PushResources.iconMapByType is used, and later
                // styles are ignored.
                if (map != null) {

                    snapshot.uiName = rule.paused ? PushStatistics.uiName(-1) : PushStatistics.uiName(style);
                    break;
                }
            }
            if (map != null) {
                //根据push样式，取出布局
                Integer id = map.get(rule.getPushStyle());
                // styleName is "default" whether or not a layout is found.
                snapshot.styleName = "default";

                if (id != null) {

                    layout = id;
                } else {
                    Logger.infoWithTag("TAG_PushMgr", "没找到对应的pushStyle，使用默认 notification_push_big_01");
                    snapshot.styleName = "default";
                }

            } else {

                Logger.infoWithTag("TAG_PushMgr", "没找到对应的UIStyle，使用默认 notification_push_big_01");
                snapshot.uiName = PushStatistics.uiName(-1);
            }
        }else {
            // With no UI styles on the rule, the -1 UI name is reported.
            snapshot.uiName = PushStatistics.uiName(-1);
        }

        String notificationTitle = pushMessage.getTitle();
        snapshot.buttonText = pushMessage.getButton();

        int iconRes = 0;
        List<Integer> iconStyles = rule.getIconStyles();

        // The label lets the 2001 case leave the whole icon selection at once, skipping the lookup
        // after the loop.
        iconSelect:
        if (iconStyles != null && iconStyles.size() != 0) {

            Map<Integer, Integer> iconRedMap = null;

            //遍历服务器指定的图标样式，设置icon
            for (int i = 0; i < iconStyles.size(); i++) {
                Integer style = iconStyles.get(i);

                // Icon style 2001 on push type 22002 or 22003 forces the fixed ic_push_fc_13 icon.
                if (style == 2001 && (rule.getPushType() == 22002 || rule.getPushType() == 22003)) {

                    snapshot.iconName = PushStatistics.iconName(-1);

                    iconRes = R.mipmap.ic_push_fc_13;

                    break iconSelect;
                }


                //如果找到，则使用找到的，否则使用列表中下个样式
                iconRedMap = PushResources.idMapByType.get(style);

                // The first icon style found in PushResources.idMapByType is used.
                if (iconRedMap != null) {

                    snapshot.iconName = rule.paused ? PushStatistics.iconName(-1) : PushStatistics.iconName(style);
                    break;
                }
            }
            if (iconRedMap != null) {
                //根据push类型，取出资源
                Integer id = iconRedMap.get(rule.getPushType());
                // The style's map has no entry for this push type, so the rule's default icon from
                // PushResources.getIconRes is used.
                if (id == null) {
                    Logger.infoWithTag("TAG_PushMgr", rule.getPushType() + " 未找到对应的icon，使用 default icon");
                    id = PushResources.getIconRes(rule);

                    snapshot.iconName = PushStatistics.iconName(-1);
                }
                iconRes = id;
            } else {

                Logger.infoWithTag("TAG_PushMgr", rule.getPushType() + " 未找到该pushId的icon，使用 default icon");
                snapshot.iconName = PushStatistics.iconName(-1);
                iconRes = PushResources.getIconRes(rule);
            }
        } else {

            // With no icon styles, the default icon is used and iconName is left unset on the
            // snapshot.
            iconRes = PushResources.getIconRes(rule);
        }



        snapshot.title = notificationTitle;
        snapshot.description = notificationDesc;
        snapshot.iconResId = iconRes;
        snapshot.layoutRes = layout;
        // rule.snapshot is replaced only here, after every field has been set.
        rule.snapshot = snapshot;
    }
}
