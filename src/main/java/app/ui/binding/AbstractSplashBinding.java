package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Splash screen views. There is no bindable variable, so all state is set by the caller.
 */
public abstract class AbstractSplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final FrameLayout frBtnContainer;

  @NonNull
  public final View intervalView;

  @NonNull
  public final ProgressBar splashLoading;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTermOfUse;

  /**
   * ivSplashIcon and tvAppName are accepted but not stored. Only the six fields above are exposed.
   */
  public AbstractSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart, FrameLayout frBtnContainer, View intervalView, ImageView ivSplashIcon,
      ProgressBar splashLoading, TextView tvAppName, TextView tvPrivacyPolicy,
      TextView tvTermOfUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.frBtnContainer = frBtnContainer;
    this.intervalView = intervalView;
    this.splashLoading = splashLoading;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermOfUse = tvTermOfUse;
  }
}
