/*
 * Runs once the result header animation ends. It swaps the transition layouts for the final
 * header, then decides how the big native ad appears. It shows it at once if it is already
 * pending, or shows a loading UI and schedules closeRunnable as a timeout. If the ad is not
 * allowed, it shows the recommendation list instead. Last, it picks at most one follow-up dialog
 * from the activity's dialog flags.
 */
package app.clean.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AnimationUtils;

import ad.manager.AdManager;
import ad.model.AdConfig;
import ad.type.AdFormat;
import app.clean.viewmodel.AdViewModel;
import app.helper.AppHelper;
import app.util.log.Logger;
import app.util4.ThreadUtil;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ResultAnimationEndListener extends AnimatorListenerAdapter {
    public final FCResultActivity activity;

    public ResultAnimationEndListener(FCResultActivity fCResultActivity) {
        activity = fCResultActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Lottie reports a cancel as another end to its listeners, which would start this step again.
        activity.binding.resultAnimation.removeAllAnimatorListeners();
        // Cancelling happens only after the listeners are removed, so this handler is not entered
        // a second time.
        activity.binding.resultAnimation.cancelAnimation();
        activity.binding.resultAnimation.clearAnimation();
        activity.binding.transferHeaderLayout.setVisibility(View.GONE);
        activity.binding.transferRootLayout.setVisibility(View.GONE);
        activity.binding.headerLayout.setVisibility(View.VISIBLE);
        FCResultActivity fCResultActivity =  activity;
        int defaultCode = FCResultActivity.defaultCode;
        Objects.requireNonNull(fCResultActivity);
        AdManager instance = AdManager.getInstance();
        AdFormat adFormat = AdFormat.NATIVE;
        // The native ad config is looked up by the view model's iconUrl value, and the same value
        // is used for the interval check below.
        AdConfig adConfig = instance.getAdConfig(fCResultActivity.viewModel.iconUrl, adFormat);
        int timeoutSeconds = adConfig.timeoutSeconds;
        if (timeoutSeconds > 0) {
            // A positive config timeout replaces the view model's timeoutMillis, for example 5
            // seconds becomes 5000 ms. Zero or negative keeps the existing value.
            fCResultActivity.viewModel.timeoutMillis = TimeUnit.SECONDS.toMillis((long) timeoutSeconds);
        }
        if (AdManager.getInstance().checkAdAllowedWithInterval(adConfig, activity.viewModel.iconUrl)) {
            // PENDING_SHOW is posted by ResultStateObserver's ordinal-1 branch, so an ad that
            // became ready during the animation is promoted to SHOW here.
            if (activity.viewModel.state.getValue() == AdViewModel.LoadState.PENDING_SHOW) {
                activity.viewModel.state.postValue(AdViewModel.LoadState.SHOW);
            } else {
                Objects.requireNonNull(activity);
                Logger.infoWithTag("ADManager", "Show Big Native AD Loading UI");
                Objects.requireNonNull(activity.viewModel);
                activity.binding.bigAdContainer.setVisibility(View.VISIBLE);
                activity.binding.closeAdIcon.setVisibility(View.VISIBLE);
                activity.binding.bigAdContainer.scheduleLayoutAnimation();
                activity.binding.loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_rotate));
                // The close timeout uses timeoutMillis as set above; AdLoadCallback.onSuccess and
                // ResultStateObserver's ordinal-4 branch remove it again.
                ThreadUtil.MAIN_HANDLER.postDelayed(activity.closeRunnable, activity.viewModel.timeoutMillis);
            }
        } else {
            activity.initRecommendList();
        }
        // The checks are ordered. A set dismissed flag only defers the five-star dialog through
        // pendingFiveStarDialog, and an open shortcut or permission dialog suppresses it.
        if (activity.viewModel.dismissed) {
            activity.pendingFiveStarDialog = true;
            Logger.infoWithTag("FCResultActivity", "当前展示插屏，back回到结果页时展示五星弹窗");
        } else if (activity.shortcutDialogShown) {
            Logger.infoWithTag("FCResultActivity", "当前展示快捷方式弹窗，不展示五星弹窗");
        } else if (activity.permissionDialogShown) {
            Logger.infoWithTag("FCResultActivity", "已经展示了通知权限dialog,不展示五星弹窗");
        } else if (!activity.showNotificationPermissionDialog() && AppHelper.shouldShowFiveStarDialog()) {
            activity.showFiveStarDialog(activity);
        }
    }
}
