/*
 * Tool-menu entry for video cleaning. A tap logs "video_clean_click", tagged with whether it came
 * from the home or tool tab, and then opens FC9VideoCleanActivity via launch. The getters give the
 * fc9 icons and title string.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;

import app.statistics.StatisticsTracker;

public class VideoCleanMenuItem extends ToolMenuItem {

    public VideoCleanMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "video_clean_click", tag);
        FC9VideoCleanActivity.launch(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc9;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc9_video_clean;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc9;
    }

}
