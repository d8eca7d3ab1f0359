/*
 * Tool-menu entry for virus scanning. onClick records "virus_scan_click" with the source-tab tag
 * and starts FC11VirusScanActivity. The getters supply the fc11 icons and the title that ToolMenu
 * lists draw.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

import app.statistics.StatisticsTracker;

public class VirusScanMenuItem extends ToolMenuItem {

    public VirusScanMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "virus_scan_click", tag);
        FC11VirusScanActivity.start(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc11;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc11_virus_scan;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc11;
    }

}
