/*
 * Holds per-placement ad settings taken from cached JSON, plus checks that decide whether the
 * placement may show right now. Each time check compares the current clock against a stored
 * timestamp: the install time from AppSettings, or a last-show time read from the AdSetting prefs.
 * Placement-specific keys are the position name plus a fixed suffix.
 */
package ad.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.type.AdFormat;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PrefsHelper;

/**
 * A placement's ad config, parsed with Gson from the JSON cached under the placement's key. Fields
 * missing from the JSON keep the values below, which are also what createDefault gives.
 */
public class AdConfig {
    /** Bits 0-4 of AppUtils.canRunFeature all set: every kind of user may see the placement. */
    public static final int ALL_USERS = 0x1F;

    /** Networks in priority order. */
    public List<AdIdentifiers> identifiers;
    /** Hours after install during which a user counts as new and gets the newAdId ids. */
    public int newUserHours = 0;
    /** Minutes after install during which the placement shows nothing. */
    public int newUserAvoidMinutes = 0;
    /**
     * Master switch: when it is false, isOpenForSimAndUser returns false whatever control holds.
     */
    public boolean open = true;
    /** canRunFeature bit flags for this placement. */
    public int control = ALL_USERS;
    /** canRunFeature bit flags for open ads. */
    public int openAdControl = ALL_USERS;
    /** Seconds to wait for this placement's ad before going on without it. */
    public int timeoutSeconds = 6;
    /** Seconds after a show of this placement during which it shows nothing. */
    public int interval = 0;
    /** Seconds after any insert during which no insert shows. */
    public int globalInsertInterval = 0;
    /** Whether a native placement takes a row in the result page's list. */
    public boolean enabled = true;
    /** 1-based row of a native placement in the result page's list; 0 or less means the top. */
    public int position = 0;

    public AdConfig() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The config used when nothing is cached for the placement: open ads try MAX then AdMob app
     * open; every other placement tries AppLovin then AdMob, each with the provider's own unit id.
     */
    public static AdConfig createDefault(AdFormat adFormat, String adPosition) {
        AdConfig config = new AdConfig();
        config.identifiers = new ArrayList<>();
        // Either the format or the open config's position name selects the open-ad order, so a
        // call that passes that position with another format still gets it.
        if (adFormat == AdFormat.OPEN_AD || "ad_open_config".equals(adPosition)) {
            config.identifiers.add(new AdIdentifiers("1012", "", ""));
            config.identifiers.add(new AdIdentifiers("1014", "", ""));
        } else {
            config.identifiers.add(new AdIdentifiers("1010", "", ""));
            config.identifiers.add(new AdIdentifiers("1013", "", ""));
        }
        return config;
    }

    /**
     * Open, and allowed for this user's SIM and install channel.
     */
    public boolean isOpenForSimAndUser() {
        return open && AppUtils.canRunFeature("ADManager", control, "AdConfig");
    }

    public boolean isNewUserAvoid() {
        // With the default of 0 minutes the limit is 0 ms, so this is false for any install time
        // not in the future. Example: avoid 30, installed 10 minutes ago gives 600000 < 1800000,
        // so true.
        return System.currentTimeMillis() - AppSettings.getNewUserInstallTime() < TimeUnit.MINUTES.toMillis(newUserAvoidMinutes);
    }

    public boolean isInInterval(String adPosition) {
        // A missing value reads as 0, which makes the elapsed time the whole clock value, far
        // above any usual interval. Example: interval 30, last show 10 s ago gives 10000 < 30000,
        // so true.
        long lastShow = PrefsHelper.getLong(adPosition + "_last_ad_show_time", 0L, "AdSetting");
        return System.currentTimeMillis() - lastShow < TimeUnit.SECONDS.toMillis(interval);
    }

    public boolean isInGlobalInsertInterval() {
        // One key shared by every insert, unlike the per-position key in isInInterval. An interval
        // of 0 makes this false for any past timestamp.
        long lastShow = PrefsHelper.getLong("KEY_GLOBAL_LAST_INSERT_AD_TIME", 0L, "AdSetting");
        return System.currentTimeMillis() - lastShow < TimeUnit.SECONDS.toMillis(globalInsertInterval);
    }
}
