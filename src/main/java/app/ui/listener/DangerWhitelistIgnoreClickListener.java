/*
 * On the whitelist ignore button, closes the ignore dialog, logs the event with the entry source
 * and the function's type name, and removes the threat from both the adapter under its risk title
 * and the activity's remaining results. finishIfEmpty then checks whether anything is left.
 */
package app.ui.listener;

import android.view.View;

import app.cleaner.model.CleanTypeNames;
import app.cleaner.model.virus.PackageThreat;
import app.statistics.StatisticsTracker;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * ignore Call when the button is clicked.
 */
public final class DangerWhitelistIgnoreClickListener implements View.OnClickListener {

    public final FC11VirusResultActivity activity;
    public final PackageThreat dangerItem;

    public DangerWhitelistIgnoreClickListener(FC11VirusResultActivity activity, PackageThreat item) {
        this.activity = activity;
        this.dangerItem = item;
    }

    @Override
    public final void onClick(View v) {
        activity.ignoreDialog.dismiss();
        StatisticsTracker.getInstance()
                .sendStatistics(
                        "virus_scan",
                        "dangerous_whitelist_ignore",
                        activity.fromSource,
                        CleanTypeNames.typeNames.get(activity.funcCode));

        // The adapter removes by risk title plus item, so the title must match the one the item
        // was added under.
        activity.adapter.removeItem(dangerItem.getRiskTitle(), dangerItem);
        activity.remainingResults.remove(dangerItem);
        // Called last so the emptiness check sees both removals.
        activity.finishIfEmpty();
    }
}
