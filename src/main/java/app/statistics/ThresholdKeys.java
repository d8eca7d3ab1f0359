/*
 * Holds five key strings, ordered from the top-50 threshold key down to the top-10 one, in a
 * static list filled once when the class loads.
 */
package app.statistics;

import java.util.ArrayList;
import java.util.List;

public class ThresholdKeys {

    public static List<String> thresholdKeys;

    static {
        thresholdKeys = new ArrayList<>(5);
        thresholdKeys.add("key_ac_statist_top50_threshold");
        thresholdKeys.add("key_ac_statist_top40_threshold");
        thresholdKeys.add("key_ac_statist_top30_threshold");
        thresholdKeys.add("key_ac_statist_top20_threshold");
        thresholdKeys.add("key_ac_statist_top10_threshold");
    }

}
