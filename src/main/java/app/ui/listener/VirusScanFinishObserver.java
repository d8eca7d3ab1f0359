/*
 * Reacts when the scan completes, ignoring the emitted value and reading the threats from the
 * activity's presenter. With no threats it opens the generic result page with a cleaned size of 0
 * and records execution time for function 11; otherwise it sends the threats, source and function
 * code to the virus result screen and may show an interstitial ad. In both cases the scan screen
 * is then finished and marked as finished.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.cleaner.model.CleanResult;
import app.cleaner.model.virus.VirusItem;
import app.clean.ui.VirusScanPresenter;
import ad.manager.AdManager;
import app.feedback.PopupReporter;
import app.push.PushConfig;
import app.util3.AppSettings;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描完成后监听回调
 */
public final class VirusScanFinishObserver implements Observer {
    public final FC11VirusScanActivity activity;

    public VirusScanFinishObserver(FC11VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        // worker must be a VirusScanPresenter or the cast throws ClassCastException.
        List<VirusItem> dangerPackages = ((VirusScanPresenter) activity.worker).junkItems;
        if (dangerPackages == null
                || dangerPackages.isEmpty()) {
            // Opens the result page with a cleaned size of 0; as on the risk list, only the
            // from_bubble entry saves the function time.
            if (TextUtils.equals(activity.fromSource, "from_bubble")) {
                AppSettings.saveFunctionExcuseTime(11);
            }
            FCResultActivity.start(activity,
                    CleanResult.create(activity.funcCode, 0L),
                    activity.fromSource, activity.funcCode);
            // Recorded on every empty result, whatever the source.
            PushConfig.recordExecuteTime(11);
        } else {
            // Copies the threats into an ArrayList so the list can go into the intent as a
            // Parcelable list extra.
            ArrayList<VirusItem> resultList = new ArrayList<>(dangerPackages);
            String from = PopupReporter.normalizeSource(activity.fromSource);
            Intent intent = new Intent(activity, FC11VirusResultActivity.class);
            intent.putParcelableArrayListExtra("result", resultList);
            intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
            intent.putExtra("key_result_page_func_code", activity.funcCode);
            activity.startActivity(intent);
            // The ad is shown only when an ad id is set and the scan screen is still resumed.
            if (!TextUtils.isEmpty(activity.getScanResultAdId()) && activity.isResumed)
                AdManager.getInstance().showInsertAdChecked(activity, activity.getScanResultAdId(), "");
        }

        // Reached from both branches after the next screen has been started.
        activity.finish();
        activity.scanFinished = true;
    }
}
