/*
 * Handles a click on a Wi-Fi result's change button. It opens the system Wi-Fi settings screen and
 * sends a statistics event named after the item plus _change_click, tagged with the activity's
 * function name, source and popup name.
 */
package app.clean.video;

import android.content.Intent;
import android.view.View;

import app.wifi.WifiItem;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;

public class WifiSafeChangeListener implements View.OnClickListener{ 
    public final WifiSafeResultAdapter adapter;
    public final WifiItem item;
    public WifiSafeChangeListener(WifiSafeResultAdapter adapter, WifiItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // 打开系统 WLAN 设置页
        adapter.context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        StatisticsTracker.getInstance().sendStatistics(
            adapter.activity.getFuncName(), item.getName()+"_change_click",
            adapter.activity.fromSource, PopupReporter.getPopupName(adapter.activity.resultFuncCode));
    }

}
