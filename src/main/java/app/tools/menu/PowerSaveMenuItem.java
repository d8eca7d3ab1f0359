/*
 * Tool-menu entry for power saving. onClick logs "power_save_click" with a "home_tab" or
 * "tool_tab" tag and launches FC4PowerSaveActivity. ToolMenu drops id 4 from both of its lists
 * whenever the feature page may not be shown.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;

import app.statistics.StatisticsTracker;

public class PowerSaveMenuItem extends ToolMenuItem {

    public PowerSaveMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "power_save_click", tag);
        FC4PowerSaveActivity.launchWithFuncCode(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc4;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc4_power_save;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc4;
    }

}
