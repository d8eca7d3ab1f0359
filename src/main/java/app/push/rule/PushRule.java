/*
 * Holds one push rule read from JSON through Gson field names and decides, in canPush, whether a
 * push of its type may show now. canPush runs its gates in order: the rule's own minimum gap since
 * the last push of this type, then the global feature-push switch for types in
 * PushManager.allowedPushIds, then a check chosen by push type. Most type checks compare the time
 * since a related feature last ran against lastUseInterval minutes, and some add a device reading
 * against threshold, a special-scene switch, a function-open check or storage access. A failing
 * gate logs a reason and returns false.
 */
package app.push.rule;

import app.push.PushConfig;
import push.PushManager;
import app.util3.PrefsHelper;
import app.util4.BatteryInfo;
import app.util4.AppUtils;
import app.util4.PermissionUtil;
import app.util3.FeatureSettings;
import app.util.log.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PushRule {
    /**
     * Message entries for this rule; canPush does not read them.
     */
    @SerializedName("push_desc")
    private List<PushMessage> pushDescs;
    @SerializedName("push_style")
    private int pushStyle;
    @SerializedName("ex2")
    private int extraTwo;
    /**
     * Push type id that picks the branch in canPush and forms the per-type prefs key holding the
     * last push time.
     */
    @SerializedName("push_type")
    private int pushType;
    @SerializedName("push_icon_style")
    private List<Integer> iconStyles;
    @SerializedName("push_ui_style")
    private List<Integer> uiStyles;
    //自身推送间隔
    @SerializedName("push_self_interval")
    private long selfInterval = -1;
    //上次使用挂载时间（不同需求不同含义）
    @SerializedName("last_use_interval")
    private long lastUseInterval = -1;
    //当前停留时长
    @SerializedName("push_stay_time")
    private long stayTime = -1;
    /**
     * Numeric limit whose meaning depends on push type: minimum memory percent for 11002, maximum
     * battery level for 11004, minimum whole-number temperature for 11005; other types ignore it.
     * It stays -1 unless set.
     */
    @SerializedName("feature_ex1")
    private int threshold = -1;
    /**
     * Marked transient, so Gson skips it when reading or writing JSON; canPush does not use it.
     */
    public transient PushSnapshot snapshot;
    /**
     * Neither transient nor annotated, so Gson maps it under its own field name; canPush does not
     * check it.
     */
    public boolean paused = false;

    /**
     * Returns false at the first gate that fails and true only when every gate for this type
     * passes, logging each rejection under TAG_PushMgr. It reads shared prefs, PushConfig
     * timestamps and device state and stores nothing itself.
     */
    public boolean canPush() {
        List<Integer> pushIds = PushManager.allowedPushIds;
        int type = getPushType();
        long currentTime = System.currentTimeMillis();
        HashMap<String, Integer> configMap = PushConfig.configMap;

        // The last push time is kept per type in the push_global_config_file prefs. A missing
        // value reads as 0, which makes the gap the full epoch time, so a first push never fails
        // here.
        long sinceLastPush = currentTime - PrefsHelper.getLong("key_last_push_time_by_id_" + type, 0L, "push_global_config_file");
        // Example: selfInterval 30 gives 1,800,000 ms, so a push of this type 10 minutes ago
        // (600,000 ms) is blocked. At the default -1 the limit is -60,000 ms, and the gate passes
        // unless the clock is behind the stored time.
        if (sinceLastPush < TimeUnit.MINUTES.toMillis(getSelfInterval())) {
            Logger.d("TAG_PushMgr", "距离上次push仅隔：" + sinceLastPush + " ", type + " 不弹出");
            return false;
        }

        // This switch applies here only to types listed in PushManager.allowedPushIds; 22005 and
        // 22006 check it again below whatever the list holds.
        if (PushManager.allowedPushIds.contains(type) && !FeatureSettings.canShowFeaturePush()) {
            Logger.d("TAG_PushMgr", "Feature Push Show 开关归因限制， 不弹出： " + type);
            return false;
        }

        // Each case adds its own gates. A type without a case falls through to true after the two
        // gates above, so a new type needs a case here to get any feature-specific check.
        switch (type) {


            // 22002 must appear in the special-scene id list. A null list, or one without this id,
            // rejects the push before any timing is read.
            case 22002:
                int[] residualIds = PushConfig.getSpecialSceneIds();
                if (residualIds != null) {
                    boolean hasResidual = false;
                    // Linear scan that stops at the first match, so duplicate ids in the list make
                    // no difference.
                    for (int i = 0; i < residualIds.length; i++) {
                        if (22002 == residualIds[i]) {
                            hasResidual = true;
                            break;
                        }
                    }
                    if (!hasResidual) {
                        Logger.d("TAG_PushMgr", "22002开关关闭，不弹 push");
                        return false;
                    }
                    //上次卸载残留时间
                    long ccj = System.currentTimeMillis() - PrefsHelper.getLong("key_last_residual_execute_time", 0L, "push_global_config_file");
                    // Minutes from last_use_interval, converted to ms. At the default -1 this is
                    // -60,000 ms, so the comparison below cannot block unless the clock is behind
                    // the stored time.
                    long ccjJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                    if (ccj < ccjJianGe) {
                        Logger.d("TAG_PushMgr", "距离上次卸载残留：" + ccj + "ms 间隔值：" + ccjJianGe + "ms，" + this + " 不弹出");
                        return false;
                    }
                } else {
                    Logger.d("TAG_PushMgr", "22002开关关闭，不弹 push");
                    return false;
                }
                break;
            // 11003 has no switch check. It only needs the virus-scan gap, read from prefs as 0
            // when unset.
            case 11003:
                //距离上次病毒扫描时间长度
                long bdsm = System.currentTimeMillis() - PrefsHelper.getLong("key_last_virus_scan_execute_time", 0L, "push_global_config_file");
                long bdsmJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (bdsm < bdsmJianGe) {
                    Logger.d("TAG_PushMgr", "距离上病毒扫描：" + bdsm + "ms 间隔值：" + bdsmJianGe + "ms，" + this + " 不弹出");
                    return false;
                }
                break;
            // Same switch-then-gap pattern as 22002, using the 22003 id and the install-clean
            // timestamp.
            case 22003:
                int[] installIds = PushConfig.getSpecialSceneIds();
                if (installIds != null) {
                    boolean hasInstallCleaner = false;
                    for (int i = 0; i < installIds.length; i++) {
                        if (22003 == installIds[i]) {
                            hasInstallCleaner = true;
                            break;
                        }
                    }
                    if (!hasInstallCleaner) {
                        Logger.d("TAG_PushMgr", "22003开关关闭，不弹 push");
                        return false;
                    }
                    //上次安装清理时间
                    long azqjs = System.currentTimeMillis() - PrefsHelper.getLong("key_last_install_execute_time", 0L, "push_global_config_file");
                    long azqjsJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                    if (azqjs < azqjsJianGe) {
                        Logger.d("TAG_PushMgr", "距离上次安装清理：" + azqjs + "ms 间隔值：" + azqjsJianGe + "ms，" + this + " 不弹出");
                        return false;
                    }
                } else {
                    Logger.d("TAG_PushMgr", "22003开关关闭，不弹 push");
                    return false;
                }
                break;
            // Same switch-then-gap pattern as 22002, using the 22001 id and the Wi-Fi scan
            // timestamp.
            case 22001:
                int[] wifiSafeIds = PushConfig.getSpecialSceneIds();
                if (wifiSafeIds != null) {
                    boolean hasWifiSafe = false;
                    for (int i = 0; i < wifiSafeIds.length; i++) {
                        if (22001 == wifiSafeIds[i]) {
                            hasWifiSafe = true;
                            break;
                        }
                    }
                    if (!hasWifiSafe) {
                        Logger.d("TAG_PushMgr", "22001开关关闭，不弹 push");
                        return false;
                    }
                    //上次Wifi扫描时间
                    long wifiSafe = System.currentTimeMillis() - PrefsHelper.getLong("key_last_wifi_safe_execute_time", 0L, "push_global_config_file");
                    long wifiSafeJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                    if (wifiSafe < wifiSafeJianGe) {
                        Logger.d("TAG_PushMgr", "距离上次Wifi扫描：" + wifiSafe + "ms 间隔值：" + wifiSafeJianGe + "ms，" + this + " 不弹出");
                        return false;
                    }
                } else {
                    Logger.d("TAG_PushMgr", "22001开关关闭，不弹 push");
                    return false;
                }
                break;
            case 11001:
                //上次清理+我的挂载时间
                long qljg = System.currentTimeMillis() - PushConfig.getLastCleanExecuteTime();
                long qljgJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (qljg < qljgJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次清理：" + qljg + "ms 间隔值：" + qljgJianGe + "ms，" + this + " 不弹出");
                    return false;
                }
                break;
            case 11002:
                //上次加速+我的挂载时间
                long jsjg = System.currentTimeMillis() - PushConfig.getLastBoostExecuteTime();
                long jsjgJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (jsjg < jsjgJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次加速：" + jsjg + "ms 间隔值：" + jsjgJianGe + "ms，" + this + " 不弹出");
                    return false;
                }

                // Memory usage must reach the threshold. With threshold 80, usage 75 blocks and 85
                // passes; at the default -1 any percent passes.
                int memoryThreshold = getThreshold();
                int memoryPercent = AppUtils.getMemoryUsagePercent();
                if (memoryPercent < memoryThreshold) {
                    Logger.d("TAG_PushMgr", "当前内存使用：" + memoryPercent + " 阈值：" + memoryThreshold + "，" + this + " 不弹出");
                    return false;
                }
                break;
            case 11004:
                //上次省电+我的挂载时间
                long sdjg = System.currentTimeMillis() - PushConfig.getLastPowerSaveExecuteTime();
                long sdjgJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (sdjg < sdjgJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次省电：" + sdjg + "ms 间隔值：" + sdjgJianGe + "ms，" + this + " 不弹出");
                    return false;
                }
                // Here the test runs the other way: the battery level must be at or below the
                // threshold. With threshold 20, level 15 passes and 80 blocks; at -1 any level of
                // 0 or more blocks.
                int batteryLevel = BatteryInfo.getBatteryLevel();
                int batteryThreshold = getThreshold();
                if (batteryLevel > batteryThreshold) {
                    Logger.d("TAG_PushMgr", "当前电量：" + batteryLevel + " 阈值：" + batteryThreshold + "，" + this + " 不弹出");
                    return false;
                }
                break;
            case 11005:
                //上次降温+我的挂载时间
                long jwjg = System.currentTimeMillis() - PushConfig.getLastCoolDownExecuteTime();
                long jwjgJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (jwjg < jwjgJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次降温：" + jwjg + "ms 间隔值：" + jwjgJianGe + "ms，" + this + " 不弹出");
                    return false;
                }
                // The cast drops the fraction, so a reading of 38.9 becomes 38 and fails a
                // threshold of 39.
                int temperature = (int) BatteryInfo.getTemperature();
                int tThreshold = getThreshold();
                if (temperature < tThreshold) {
                    Logger.d("TAG_PushMgr", "当前温度：" + temperature + " 阈值：" + tThreshold + "，" + this + " 不弹出");
                    return false;
                }
                break;
            case 11006:
                //上次清理大文件+我的挂载时间
                long ljFileTime = System.currentTimeMillis() - PushConfig.getLastBigFileExecuteTime();
                long ljFileTimeJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (ljFileTime < ljFileTimeJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次清理大文件：" + ljFileTime + "ms 间隔值：" + ljFileTimeJianGe + "ms，" + this + " 不弹出");
                    return false;
                }

                // Types 11006 to 11008 also require storage access, as their features scan files.
                // This is checked only after the interval has passed.
                if (!PermissionUtil.hasStorageAccess()) {
                    Logger.d("TAG_PushMgr", "没有权限，不弹出：" + getPushType());
                    return false;
                }
                break;
            case 11007:
                //上次清理重复文件+我的挂载时间
                long duFileTime = System.currentTimeMillis() - PushConfig.getLastDuplicateFileExecuteTime();
                long duFileTimeJianGe = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                if (duFileTime < duFileTimeJianGe) {
                    Logger.d("TAG_PushMgr", "距离上次清理重复文件：" + duFileTime + "ms 间隔值：" + duFileTimeJianGe + "ms，" + this + " 不弹出");
                    return false;
                }

                if (!PermissionUtil.hasStorageAccess()) {
                    Logger.d("TAG_PushMgr", "没有权限，不弹出：" + getPushType());
                    return false;
                }
                break;
            case 11008:
                // The interval is computed before the gap here, but the comparison matches the
                // other cases.
                long videoInterval = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                //上次视频清理+我的挂载时间
                long videoLjFileTime = System.currentTimeMillis() - PushConfig.getLastVideoExecuteTime();
                if (videoLjFileTime < videoInterval) {
                    Logger.d("TAG_PushMgr", "距离上次清理视屏：" + videoLjFileTime + "ms 间隔值：" + videoInterval + "ms，" + this + " 不弹出");
                    return false;
                }

                if (!PermissionUtil.hasStorageAccess()) {
                    Logger.d("TAG_PushMgr", "没有权限，不弹出：" + getPushType());
                    return false;
                }
                break;
            case 22004:
                int[] chargingIds = PushConfig.getSpecialSceneIds();
                // Logs the raw list before the null check; Arrays.toString prints "null" for a
                // null array.
                Logger.d("TAG_PushMgr", "canPushCharging: " + Arrays.toString(chargingIds));
                if (chargingIds != null) {
                    boolean hasTypeFunctionKeyguardCharging = false;
                    for (int i = 0; i < chargingIds.length; i++) {
                        if (22004 == chargingIds[i]) {
                            hasTypeFunctionKeyguardCharging = true;
                            break;
                        }
                    }
                    if (!hasTypeFunctionKeyguardCharging) {
                        Logger.d("TAG_PushMgr", "22004开关关闭，不弹 push");
                        return false;
                    }
                    //上次省电+我的挂载时间
                    long pSaveInterval = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                    //上次省电
                    long chargingPSave = System.currentTimeMillis() - PushConfig.getLastPowerSaveExecuteTime();
                    if (chargingPSave < pSaveInterval) {
                        Logger.d("TAG_PushMgr", "距离上次省电：" + chargingPSave + "ms 间隔值：" + pSaveInterval + "ms，" + this + " 不弹出");
                        return false;
                    }
                } else {
                    Logger.d("TAG_PushMgr", "22004开关关闭，不弹 push");
                    return false;
                }
                break;
            case 22005:
                // Checked for 22005 even when the type is absent from allowedPushIds, where the
                // earlier switch gate did not run.
                if (!FeatureSettings.canShowFeaturePush()) {
                    Logger.d("TAG_PushMgr", "首页功能未开启：" + this + " 不弹出");
                    return false;
                }
                // A closed function rejects without a log line, unlike the other gates in this
                // method.
                if(!PushManager.isFunctionOpen(getPushType())) {
                    //功能能否打开
                    return false;
                }
                //上次省电+我的挂载时间
                long pSaveInterval = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                //上次省电
                long featureLastEnergySave = System.currentTimeMillis() - PushConfig.getLastPowerSaveExecuteTime();
                if (featureLastEnergySave < pSaveInterval) {
                    Logger.d("TAG_PushMgr", "距离上次省电：" + featureLastEnergySave + "ms 间隔值：" + pSaveInterval + "ms，" + this + " 不弹出");
                    return false;
                }
                break;
            case 22006:
                // Same two gates as 22005, followed by the boost gap instead of the power-save
                // gap.
                if (!FeatureSettings.canShowFeaturePush()) {
                    Logger.d("TAG_PushMgr", "首页功能未开启：" + this + " 不弹出");
                    return false;
                }
                if(!PushManager.isFunctionOpen(getPushType())) {
                    return false;
                }
                //上次加速+我的挂载时间
                long boostInterval = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                //上次加速时间
                long lastBoostTime = System.currentTimeMillis() - PushConfig.getLastBoostExecuteTime();
                if (lastBoostTime < boostInterval) {
                    Logger.d("TAG_PushMgr", "距离上次加速：" + lastBoostTime + "ms 间隔值：" + boostInterval + "ms，" + this + " 不弹出");
                    return false;
                }
                break;
            case 22007:
                // 22007 skips the feature-push switch unless it is listed in allowedPushIds. It
                // needs only the function open and the clean gap.
                if(!PushManager.isFunctionOpen(getPushType())) {
                    return false;
                }
                //功能挂载时间
                long clearInterval = TimeUnit.MINUTES.toMillis(getLastUseInterval());
                //上次清理时间
                long lastClearTime = System.currentTimeMillis() - PushConfig.getLastCleanExecuteTime();
                if (lastClearTime < clearInterval) {
                    Logger.d("TAG_PushMgr", "距离上次清理：" + lastClearTime + "ms 间隔值：" + clearInterval + "ms，" + this + " 不弹出");
                    return false;
                }
                break;
        }
        // Reached when every gate for this type passed, including types that have no case above.
        return true;
    }

    /**
     * Raw value; its direction and unit depend on the push type, as the cases in canPush show.
     */
    public int getThreshold() {
        return threshold;
    }

    public List<Integer> getIconStyles() {
        return iconStyles;
    }

    /**
     * Minutes, converted to milliseconds by canPush; -1 unless set from JSON or the setter.
     */
    public long getLastUseInterval() {
        return lastUseInterval;
    }

    /**
     * Returns the stored list reference itself, so changes to it show up in this rule.
     */
    public List<PushMessage> getPushDescs() {
        return pushDescs;
    }

    public int getPushType() {
        return pushType;
    }

    public long getStayTime() {
        return stayTime;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    /**
     * Minutes between two pushes of this type; -1 unless set, which lets the first gate in canPush
     * pass.
     */
    public long getSelfInterval() {
        return selfInterval;
    }

    public List<Integer> getUiStyles() {
        return uiStyles;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    public void setIconStyles(List<Integer> iconStyles) {
        this.iconStyles = iconStyles;
    }

    public void setUiStyles(List<Integer> uiStyles) {
        this.uiStyles = uiStyles;
    }

    /**
     * canPush reads this through the getter, so a new value applies from the next call.
     */
    public void setSelfInterval(long selfInterval) {
        this.selfInterval = selfInterval;
    }

    public void setLastUseInterval(long lastUseInterval) {
        this.lastUseInterval = lastUseInterval;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    /**
     * Its meaning still depends on the push type; canPush applies it as a minimum or a maximum per
     * case.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setPushDescs(List<PushMessage> pushDescs) {
        this.pushDescs = pushDescs;
    }

    /**
     * Changing the type changes both the prefs key for the last push time and the branch canPush
     * takes.
     */
    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
