/*
 * Removes one app from the virus-scan whitelist when its delete button is clicked. It drops the
 * row from the adapter, clears the app's locked flag in the shared app list, and saves the
 * remaining package names as JSON in preferences. It then reports the package to the adapter's
 * callback with false.
 */
package app.clean.video;

import android.view.View;

import java.util.List;

import app.helper.AppHelper;
import app.util3.PrefsHelper;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.GsonUtils;

public class WhiteListRemoveListener implements View.OnClickListener{
    public final VirusWhiteListAdapter adapter;
    public final int position;
    public final AppInfo item;
    
    public WhiteListRemoveListener(VirusWhiteListAdapter adapter, int position, AppInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        List<String> whiteList = AppHelper.getVirusScanWhiteList();
        // An out-of-range position ends the click with nothing changed.
        if (position < 0 || adapter.getItemCount() <= position) return;
        adapter.notifyItemRemoved(position);
        if (position != adapter.items.size()) {
            adapter.notifyDataSetChanged();
        }
        adapter.items.remove(position);
        AppInfo app = AppListManager.getInstance().findApp(item.packageName);
        if (app != null) app.isLocked = false;
        whiteList.remove(item.packageName);
        // The saved JSON replaces the stored whitelist outright.
        PrefsHelper.putString("KEY_VIRUS_SCAN_WHITE_LIST", GsonUtils.toJson(whiteList), null);
        adapter.callback.onFinish(false, item.packageName);
    }
}
