/*
 * Only logs under the RemoteConfig tag whether the finished config update brought new values.
 */
package core.cleaner.app;

import app.util.log.Logger;

/**
 * Told when a remote config update has finished; updated is false when nothing new was fetched
 * and the cached values stay in force.
 */
public class ConfigUpdateListener {

    public void onConfigUpdated(boolean updated) {
        Logger.infoWithTag("RemoteConfig", "config update finished, updated: " + updated);
    }
}
