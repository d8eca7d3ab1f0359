/*
 * Tool-menu entry for duplicate files. Tapping it logs "duplicate_file_click", tagged with the
 * originating tab, and opens FC7DuplicationFileActivity via its start method with the source
 * "from_main_icon". The getters hand the menu the fc7 icon pair and the title string.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;

import app.statistics.StatisticsTracker;

public class DuplicateFileMenuItem extends ToolMenuItem {

    public DuplicateFileMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "duplicate_file_click", tag);
        FC7DuplicationFileActivity.start(activity, "from_main_icon", 0);

    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc7;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc7_duplication_file;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc7;
    }

}
