/*
 * Tool-menu entry for junk cleaning. A tap logs "junk_clean_click" tagged with the source tab and
 * starts FC1JunkCleanActivity through launchWithFuncCode. Unlike the other entries, it passes an
 * extra true argument. ToolMenu.createItem also returns this entry for any unknown id.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;

import app.statistics.StatisticsTracker;

public class JunkCleanMenuItem extends ToolMenuItem {

    public JunkCleanMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "junk_clean_click", tag);
        FC1JunkCleanActivity.launchWithFuncCode(activity, "from_main_icon", 0, true);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc1;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc1_junk_clean;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc1;
    }

}
