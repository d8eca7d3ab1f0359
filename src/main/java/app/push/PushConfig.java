package app.push;

import app.cleaner.model.CleanTypeNames;
import app.util3.PrefsHelper;

/**
 * Push 配置：记录各功能最近一次执行的时间（push_global_config_file）。
 */
public class PushConfig {

    /**
     * 写入 key_last_<功能名>_execute_time，功能 13 记为 install。
     */
    public static void recordExecuteTime(int funcCode) {
        String name = funcCode == 13 ? "install" : CleanTypeNames.typeNames.get(funcCode);
        if (name == null) {
            return;
        }
        PrefsHelper.putLong("key_last_" + name + "_execute_time", System.currentTimeMillis(),
                "push_global_config_file");
    }
}
