/*
 * Handles the confirm click of the ignore dialog on the virus result page. It appends the threat's
 * package name to the stored virus-scan whitelist and logs the action. It then removes the threat
 * from the result list, shows a short toast and lets the activity close if nothing is left.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import app.helper.AppHelper;
import app.util3.PrefsHelper;
import app.statistics.StatisticsTracker;
import app.util4.GsonUtils;
import app.util4.AppUtils;
import app.cleaner.model.CleanTypeNames;
import app.cleaner.model.virus.PackageThreat;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

import java.util.List;

/**
 * FC11VirusResultActivity 中确认加入白名单的点击监听
 */
public final class DangerWhitelistAddListener implements View.OnClickListener {
    public final FC11VirusResultActivity activity;

    public final PackageThreat item;

    public DangerWhitelistAddListener(FC11VirusResultActivity fC11VirusResultActivity, PackageThreat packageThreat) {
        this.activity = fC11VirusResultActivity;
        this.item = packageThreat;
    }

    @Override
    public final void onClick(View view) {
        PackageThreat packageThreat = this.item;

        activity.ignoreDialog.dismiss();
        String packageName = packageThreat.packageName;
        List<String> list = AppHelper.getVirusScanWhiteList();
        // Duplicates are not filtered here: a package already on the list is added again before
        // the whole list is written back as JSON.
        list.add(packageName);
        PrefsHelper.putString("KEY_VIRUS_SCAN_WHITE_LIST", GsonUtils.toJson(list), null);
        StatisticsTracker.getInstance().sendStatistics("virus_scan", "dangerous_whitelist_add", activity.fromSource, CleanTypeNames.typeNames.get(activity.funcCode));
        activity.adapter.removeItem(packageThreat.getRiskTitle(), packageThreat);
        // Cancelling the toast held in AppUtils.currentToast keeps repeated clicks from queueing
        // toasts.
        if (AppUtils.currentToast != null) {
            AppUtils.currentToast.cancel();
        }
        AppUtils.currentToast = Toast.makeText(activity, R.string.txt_virus_add_white_list, Toast.LENGTH_SHORT);
        AppUtils.currentToast.show();
        // Runs last so the emptiness check sees the list after this item was removed.
        activity.finishIfEmpty();
    }
}
