/*
 * Acts on the big native ad's load state. It branches on the enum ordinal: ordinal 1 queues a
 * pending show, ordinal 3 reports and displays the ad through AdManager, and ordinal 4 reports the
 * back action and falls through to the recommendation list. Other ordinals do nothing. Both
 * reporting branches send the head type name and the source, and they look up a second name from
 * CleanTypeNames.typeNames using the view model's retryCount.
 */
package app.clean.result;

import android.view.View;

import androidx.lifecycle.Observer;

import ad.manager.AdManager;
import ad.type.AdSize;
import app.cleaner.model.CleanTypeNames;
import app.clean.viewmodel.AdViewModel;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.util4.ThreadUtil;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ResultStateObserver implements Observer {
    public final FCResultActivity activity;

    public ResultStateObserver(FCResultActivity fCResultActivity) {
        this.activity = fCResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FCResultActivity fCResultActivity = this.activity;
        AdViewModel.LoadState loadState = (AdViewModel.LoadState) obj;
        Objects.requireNonNull(fCResultActivity);
        int ordinal = loadState.ordinal();
        if (ordinal == 1) {
            // postValue delivers on a later main-loop pass, so this observer sees PENDING_SHOW
            // afterwards. ResultAnimationEndListener turns that state into SHOW once the header
            // animation ends.
            if (fCResultActivity.viewModel.state.getValue() != AdViewModel.LoadState.SHOW) {
                Objects.requireNonNull(fCResultActivity.viewModel);
                fCResultActivity.viewModel.state.postValue(AdViewModel.LoadState.PENDING_SHOW);
            }
        } else if (ordinal == 3) {
            String source = fCResultActivity.fromSource;
            int headType = fCResultActivity.headModel.type;
            int retryCount = fCResultActivity.viewModel.retryCount;
            ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
            String headTypeName = CleanTypeNames.typeNames.get(headType);
            String retryTypeName = CleanTypeNames.typeNames.get(retryCount);
            StatisticsTracker tracker = StatisticsTracker.getInstance();
            tracker.sendStatistics(headTypeName, "big_native_show", source, retryTypeName);
            // The ad is rendered into bigAdFrame at BIG_NATIVE size, and a new AdLoadCallback
            // handles success or failure.
            AdManager.getInstance().showNativeAd(fCResultActivity, fCResultActivity.viewModel.iconUrl,
                    fCResultActivity.binding.bigAdFrame, AdSize.BIG_NATIVE,
                    new AdLoadCallback(fCResultActivity), true);
        } else if (ordinal == 4) {
            String source = fCResultActivity.fromSource;
            int headType = fCResultActivity.headModel.type;
            int retryCount = fCResultActivity.viewModel.retryCount;
            ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
            String headTypeName = CleanTypeNames.typeNames.get(headType);
            String retryTypeName = CleanTypeNames.typeNames.get(retryCount);
            StatisticsTracker tracker = StatisticsTracker.getInstance();
            tracker.sendStatistics(headTypeName, "big_native_back", source, retryTypeName);
            // Cancelling closeRunnable first keeps the posted timeout from running after the ad
            // container is already hidden.
            ThreadUtil.MAIN_HANDLER.removeCallbacks(fCResultActivity.closeRunnable);
            fCResultActivity.binding.bigAdContainer.setVisibility(View.GONE);
            Objects.requireNonNull(fCResultActivity.viewModel);
            // This is the same list setup that ResultAnimationEndListener runs when the ad is not
            // allowed.
            fCResultActivity.initRecommendList();
        }
    }
}
