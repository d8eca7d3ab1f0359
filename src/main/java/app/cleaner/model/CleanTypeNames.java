/*
 * Static lookup from clean feature type numbers 1 to 13 to short text names, filled once when the
 * class loads. Types 12 and 13 both map to residual, matching CleanResult's shared handling of
 * those types.
 */
package app.cleaner.model;

import java.util.HashMap;
import java.util.Map;

public class CleanTypeNames {
    public static Map<Integer, String> typeNames;

    static {
        typeNames = new HashMap<Integer, String>();

        typeNames.put(1, "junk_clean");
        typeNames.put(2, "phone_boost");
        typeNames.put(3, "device_cooler");
        typeNames.put(4, "power_save");
        typeNames.put(5, "notification_clean");
        typeNames.put(6, "wifi_safe");
        typeNames.put(7, "duplicate_file");
        typeNames.put(8, "big_file");
        typeNames.put(9, "video_clean");
        typeNames.put(10, "whatsapp");
        typeNames.put(11, "virus_scan");
        typeNames.put(12, "residual");
        typeNames.put(13, "residual");
    }
}
