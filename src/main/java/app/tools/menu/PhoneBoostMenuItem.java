/*
 * Tool-menu entry for phone boost. A tap records "phone_boost_click" with the source tab and then
 * starts FC2PhoneBoostActivity through launchWithFuncCode. ToolMenu lists it only when
 * FeatureSettings.canShowFeaturePage() returns true.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

import app.statistics.StatisticsTracker;

public class PhoneBoostMenuItem extends ToolMenuItem {

    public PhoneBoostMenuItem(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(boolean isHomeMenu) {
        String tag = isHomeMenu ? "home_tab" : "tool_tab";
        StatisticsTracker.getInstance().recordEventWithExtra("main", "phone_boost_click", tag);
        FC2PhoneBoostActivity.launchWithFuncCode(activity, "from_main_icon", 0);
    }

    @Override
    public int getHomeIcon() {
        return R.mipmap.ic_home_fc2;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc2_phone_boost;
    }

    @Override
    public int getToolIcon() {
        return R.mipmap.ic_tool_fc2;
    }

}
