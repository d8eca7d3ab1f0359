/*
 * Reads cached config strings and answers update requests; both work without a network, and the
 * cache is only read in this class.
 */
package app.config;

import app.util.log.Logger;
import app.util3.PrefsHelper;
import core.cleaner.app.ConfigUpdateListener;

/**
 * Remote config values (per-placement ad config JSON and the like) as last cached in the
 * "__global_config__" preferences. There is no remote config service to fetch from, so an update
 * fetches nothing and the cached values, or the callers' own defaults, stay in force.
 */
public class RemoteConfigHelper {
    public static final String CONFIG_FILE = "__global_config__";

    /**
     * The cached value for the key, or "" when none is cached.
     */
    public static String getCachedString(String key) {
        return PrefsHelper.getString(key, "", CONFIG_FILE);
    }

    /**
     * When a listener is given, it is called synchronously on the caller's thread with false, so
     * callers fall back to cached values at once.
     */
    public static void updateConfig(ConfigUpdateListener listener) {
        Logger.infoWithTag("RemoteConfig", "no remote config service, keeping cached values");
        if (listener != null) {
            listener.onConfigUpdated(false);
        }
    }
}
