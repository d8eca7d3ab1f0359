/*
 * Tool-menu entry for the chat-app cleaner. A tap logs "whatsapp_click" with the tab tag and opens
 * FC10WhatsappActivity. ToolMenu adds this entry only when the matching package is installed.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

import app.statistics.StatisticsTracker;

public class WhatsappMenuItem extends ToolMenuItem {

    public WhatsappMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "whatsapp_click", tag);
        FC10WhatsappActivity.start(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc10;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc10_whatsapp;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc10;
    }

}
