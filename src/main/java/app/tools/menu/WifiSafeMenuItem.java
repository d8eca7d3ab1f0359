/*
 * Tool-menu entry for Wi-Fi safety. onClick logs "wifi_safe_click" with a "home_tab" or "tool_tab"
 * tag and starts FC6WifiSafeActivity. The getters hand the menu the fc6 icon pair and the title
 * string.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;

import app.statistics.StatisticsTracker;

public class WifiSafeMenuItem extends ToolMenuItem {

    public WifiSafeMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "wifi_safe_click", tag);
        FC6WifiSafeActivity.start(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc6;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc6_wifi_safe;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc6;
    }

}
