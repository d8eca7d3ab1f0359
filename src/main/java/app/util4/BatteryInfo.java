/*
 * Reads battery temperature and charge percentage from the most recent ACTION_BATTERY_CHANGED
 * intent. batteryIntent stays null until the first read registers the receiver; the receiver then
 * keeps it updated with each broadcast.
 */
package app.util4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.util3.AppUtils;

public class BatteryInfo {

    public static Intent batteryIntent;
    public static final IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    public static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryIntent = intent;
        }
    };

    public static float getTemperature() {
        Intent temp = batteryIntent;
        if (temp == null) {

            // Registering returns the current sticky battery intent right away, so the first call
            // has data without waiting for a broadcast.
            temp = AppUtils.appContext.registerReceiver(batteryReceiver, batteryFilter);
        }
        int intExtra = 0;
        if (temp != null) {
            intExtra = temp.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        }
        // The extra is in tenths of a degree Celsius, so 315 gives 31.5; with no intent the result
        // is 0.0.
        return intExtra / 10.0F;
    }

    public static int getBatteryLevel() {
        Intent temp = batteryIntent;
        if (temp == null) {
            temp = AppUtils.appContext.registerReceiver(batteryReceiver, batteryFilter);
        }
        if (temp != null) {
            int scale = temp.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            int level = temp.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

            if (scale > 0) {
                // Example: level 45 with scale 50 gives 90. Integer division truncates, and a zero
                // scale or no intent returns 0.
                return (level * 100) / scale;
            }
        }

        return 0;
    }
}
