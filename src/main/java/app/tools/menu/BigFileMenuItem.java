/*
 * Tool-menu entry for the big-file feature. A tap records a "big_file_click" event in the "main"
 * group, tagged with the tab it came from, and then opens FC8BigFileActivity. The three getters
 * supply the icon and title resources that menu lists draw.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;

import app.statistics.StatisticsTracker;

public class BigFileMenuItem extends ToolMenuItem {

    public BigFileMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "big_file_click", tag);
        // The event is recorded before the launch, so a click is counted even if starting the
        // screen throws.
        FC8BigFileActivity.launch(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc8;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc8_big_file;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc8;
    }

}
