/*
 * Abstract holder for the clean-result screen. It exposes the toolbar, both title texts, the
 * result and transfer Lottie views, the ad containers with their loading and close views, the
 * result list and the permission tip view as final fields. It also holds a bindable CleanResult,
 * whose message ResultBinding copies into the titles. A subclass finds the views, passes them in,
 * and implements setResultViewModel to record the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.belreria.cleaner.widget.NotificationPermissionTipView;

import app.cleaner.model.CleanResult;

/**
 * Base for the clean-result layout. The constructor also takes appbarHead and clFunctionRoot but
 * keeps no field for them, so they can be reached only through the root view.
 */
public abstract class ResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bigAdContainer;

  @NonNull
  public final FrameLayout bigAdFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeAdIcon;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LottieAnimationView resultAnimation;

  @NonNull
  public final LottieAnimationView transferAnimation;

  @NonNull
  public final LinearLayout bigAdLoadingLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout transferHeaderLayout;

  @NonNull
  public final FrameLayout transferRootLayout;

  @NonNull
  public final NotificationPermissionTipView permissionTipView;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final TextView transferTitleText;

  /**
   * Set through setResultViewModel; the concrete binding reads its message field only when a
   * rebind runs, so the views show the model as it was at that moment.
   */
  @Bindable
  public CleanResult mResultViewModel;

  /**
   * The subclass must pass views in exactly this parameter order. Neighbouring parameters share
   * types, so a swap would still compile; for example, bigAdContainer and bigAdFrame are both
   * FrameLayout, and headerLayout and transferHeaderLayout are both LinearLayout.
   */
  public ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarHead, CoordinatorLayout clFunctionRoot, FrameLayout bigAdContainer,
      FrameLayout bigAdFrame, TextView titleText, ImageView closeAdIcon, ImageView loadingIcon,
      LottieAnimationView resultAnimation, LottieAnimationView transferAnimation,
      LinearLayout bigAdLoadingLayout, LinearLayout headerLayout, LinearLayout transferHeaderLayout,
      FrameLayout transferRootLayout, NotificationPermissionTipView permissionTipView,
      RecyclerView resultRecyclerView, View toolbarView, TextView transferTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigAdContainer = bigAdContainer;
    this.bigAdFrame = bigAdFrame;
    this.titleText = titleText;
    this.closeAdIcon = closeAdIcon;
    this.loadingIcon = loadingIcon;
    this.resultAnimation = resultAnimation;
    this.transferAnimation = transferAnimation;
    this.bigAdLoadingLayout = bigAdLoadingLayout;
    this.headerLayout = headerLayout;
    this.transferHeaderLayout = transferHeaderLayout;
    this.transferRootLayout = transferRootLayout;
    this.permissionTipView = permissionTipView;
    this.resultRecyclerView = resultRecyclerView;
    this.toolbarView = toolbarView;
    this.transferTitleText = transferTitleText;
  }

  public abstract void setResultViewModel(@Nullable CleanResult resultViewModel);
}
