package app.ui.listener;

import android.view.View;

import app.cleaner.model.CleanTypeNames;
import app.statistics.StatisticsTracker;
import app.util4.ThreadUtil;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * Starts a background "fix all" run on click, logging the click every time but launching a run
 * only when none is active.
 */
public final class ResolveAllClickListener implements View.OnClickListener {
    public final FC11VirusResultActivity activity;

    public ResolveAllClickListener(FC11VirusResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        StatisticsTracker.getInstance()
                .sendStatistics(
                        "virus_scan",
                        "resovle_all_click",
                        activity.fromSource,
                        CleanTypeNames.typeNames.get(activity.funcCode));
        // compareAndSet lets a single run start; clicks while isBusy is true are ignored, and the
        // runnable resets the flag when it ends.
        if (activity.isBusy.compareAndSet(false, true)) {
            ThreadUtil.execute(new ResolveAllRunnable(activity));
        }
    }
}
