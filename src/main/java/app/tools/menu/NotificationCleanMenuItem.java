/*
 * Tool-menu entry for notification cleaning. onClick logs "notification_clean_click", tagged with
 * the tab, and opens FC5NotificationCleanAnimActivity. ToolMenu.getVisibleItems skips id 5 when
 * AppSettings.isNotificationClearEnabled() is true, but getDefaultItems always adds it.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;

import app.statistics.StatisticsTracker;

public class NotificationCleanMenuItem extends ToolMenuItem {

    public NotificationCleanMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "notification_clean_click", tag);
        FC5NotificationCleanAnimActivity.start(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc5;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc5;
    }

}
