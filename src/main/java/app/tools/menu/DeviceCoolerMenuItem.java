/*
 * Tool-menu entry for the device-cooler feature. onClick logs "device_cooler_click" with a
 * "home_tab" or "tool_tab" tag and then starts FC3DeviceCoolerActivity through launchWithFuncCode.
 * The getters return the home-grid icon, the tool-list icon and the title string that lists show
 * for this entry.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;

import app.statistics.StatisticsTracker;

public class DeviceCoolerMenuItem extends ToolMenuItem {

    public DeviceCoolerMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "device_cooler_click", tag);
        FC3DeviceCoolerActivity.launchWithFuncCode(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc3;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc3_device_cooler;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc3;
    }

}
