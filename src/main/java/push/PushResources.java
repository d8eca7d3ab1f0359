/*
 * Maps push ids to notification icon resources and layout styles to layout resources. The static
 * block builds two nested maps keyed by a type number. idMapByType pairs each entry of pushIds
 * with the icon at the same index in pushIcons, under each pushTypeRoot type. iconMapByType pairs
 * each pushTypeSecond entry with the layout at the same index in layoutTable, under each
 * pushTypeFirst type. getIconRes does not read these maps and instead picks an icon with a fixed
 * switch on the rule's push type.
 */
package push;

import app.push.rule.PushRule;

import com.easycleaner.cleaner.R;

import java.util.HashMap;
import java.util.Map;

public class PushResources {
    public static final int[] pushTypeFirst = new int[]{
            1001
    };
    public static final int[] pushTypeSecond = new int[]{
            1002
    };
    public static final int[] bigLayouts = new int[]{
            R.layout.notification_push_big_01
    };

    public static final int[][] layoutTable = new int[][]{
            bigLayouts
    };
    public static final int[] pushTypeRoot = new int[]{
            1001
    };
    /**
     * Must keep the same length and order as pushIcons, because index j pairs the id here with the
     * icon there; for example, 11005 at index 3 pairs with ic_push_fc_3. An id without a matching
     * icon makes the static block throw ArrayIndexOutOfBoundsException while the class
     * initialises.
     */
    public static final int[] pushIds = new int[]{
            11001,
            11002,
            11004,
            11005,
            11007,
            11006,
            22004,
            22002,
            22001,
            11003,
            22003,
            11008,
            22005,
            22006,
            22007,
    };
    public static final int[] pushIcons = new int[]{
            R.mipmap.ic_push_fc_1,
            R.mipmap.ic_push_fc_2,
            R.mipmap.ic_push_fc_4,
            R.mipmap.ic_push_fc_3,
            R.mipmap.ic_push_fc_7,
            R.mipmap.ic_push_fc_8,
            R.mipmap.ic_push_fc_charging,
            R.mipmap.ic_push_fc_12,
            R.mipmap.ic_push_fc_6,
            R.mipmap.ic_push_fc_11,
            R.mipmap.ic_push_fc_13,
            R.mipmap.ic_push_fc_9,

            R.mipmap.ic_push_battery_low_power_save,
            R.mipmap.ic_push_battery_low_boost,
            R.mipmap.ic_push_storage_low_clean,
    };
    /**
     * Row i holds the icons for pushTypeRoot[i]; with one root type there is one row.
     */
    public static final int[][] iconTable = new int[][]{
            pushIcons
    };

    public static Map<Integer, Map<Integer, Integer>> iconMapByType = new HashMap<>();
    public static Map<Integer, Map<Integer, Integer>> idMapByType = new HashMap<>();

    static {

        // With the current arrays, idMapByType ends with the single key 1001, which maps each of
        // the 15 push ids to its icon.
        for (int i = 0; i < pushTypeRoot.length; i++) {
            int type = pushTypeRoot[i];
            Map<Integer, Integer> idMap = new HashMap<>();
            for (int j = 0; j < pushIds.length; j++) {
                int id = pushIds[j];
                int icon = iconTable[i][j];
                idMap.put(id, icon);
                idMapByType.put(type, idMap);
            }
        }

        // The same index pairing gives iconMapByType {1001 -> {1002 -> notification_push_big_01}},
        // so it holds layout resource ids keyed first by type and then by layout style.
        for (int i = 0; i < pushTypeFirst.length; i++) {
            int type = pushTypeFirst[i];
            Map<Integer, Integer> layout = new HashMap<>();
            for (int j = 0; j < pushTypeSecond.length; j++) {
                int layoutStyle = pushTypeSecond[j];
                int layoutRes = layoutTable[i][j];
                layout.put(layoutStyle, layoutRes);
                iconMapByType.put(type, layout);
            }
        }
    }

    /**
     * pushRule must be non-null. Types with no case below, such as 22002 or 22005, get -1, which
     * marks that no icon was chosen.
     */
    public static int getIconRes(PushRule pushRule) {
        int pushType = pushRule.getPushType();
        int icon;
        switch (pushType) {
            case 11001:
                icon = R.mipmap.ic_push_fc_1;
                break;
            case 11002:
                icon = R.mipmap.ic_push_fc_2;
                break;
            case 11005:
                icon = R.mipmap.ic_push_fc_3;
                break;
            case 11004:
                icon = R.mipmap.ic_push_fc_4;
                break;
            case 11006:
                icon = R.mipmap.ic_push_fc_8;
                break;
            case 11007:
                icon = R.mipmap.ic_push_fc_7;
                break;
            case 22001:
                icon = R.mipmap.ic_push_fc_6;
                break;
            case 22004:
                icon = R.mipmap.ic_push_fc_charging;
                break;
            case 11003:
                icon = R.mipmap.ic_push_fc_11;
                break;
            case 11008:
                icon = R.mipmap.ic_push_fc_9;
                break;
            default:
                icon = -1;
                break;
        }
        return icon;
    }

}
