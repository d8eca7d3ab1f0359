/*
 * Supplies the big cycle's push type ids and its saved position to the stepping logic in
 * PushCycle. The id list is parsed from the global config string, with a built-in list of eight
 * ids when parsing gives null. The position is read from push_global_config_file and written
 * through PushConfig.
 */
package push.cycle;

import app.push.PushConfig;
import app.util3.PrefsHelper;
import app.util.log.Logger;

import java.util.Arrays;

/**
 *  大循环
 */
public class BigCycle extends PushCycle {

    public static BigCycle instance;

    /** 大循环列表 */
    @Override
    public int[] getCycleIds() {
        String intervalCycle = PrefsHelper.getString("key_all_cycle", "", "push_global_config_file");
        int[] cycles = PushConfig.parseIntArray(intervalCycle);

        // A null parse result means no server list was saved, so the built-in list is used
        // instead.
        if (cycles == null) {

            Logger.infoWithTag("TAG_PushMgr", "未获取到服务器数据，使用本地默认");

            cycles = new int[]{
                    11001,
                    11002,
                    11003,
                    11004,
                    11005,
                    11006,
                    11007,
                    11008
            };
        }

        Logger.infoWithTag("TAG_PushMgr", "大循环：" + Arrays.toString(cycles));
        return cycles;
    }

    @Override
    public int getLastIndex() {
        int lastIndex = PrefsHelper.getInt("key_last_big_cycle_push_index", -1, "push_global_config_file");

        // Values below -1 are reset to -1 and saved again, so callers never receive them.
        if (lastIndex <= -2) {

            PushConfig.setLastBigCyclePushIndex(-1);
            lastIndex = -1;

        } else {

            lastIndex = PrefsHelper.getInt("key_last_big_cycle_push_index", -1, "push_global_config_file");
        }

        return lastIndex;
    }

    @Override
    public void setLastIndex(int lastIndex) {
        PushConfig.setLastBigCyclePushIndex(lastIndex);
    }
}
