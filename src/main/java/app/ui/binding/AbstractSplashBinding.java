/*
 * Base binding for the splash screen. It exposes the start button and its container, the interval
 * view, the loading indicator and the two legal-text views under descriptive field names.
 * SplashBinding supplies these views and binds no data to them, so screen code drives them
 * directly through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView startButton;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final View intervalView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView termsOfUseText;

  public AbstractSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStart, FrameLayout frBtnContainer, View intervalView, ImageView ivSplashIcon,
      ProgressBar splashLoading, TextView tvAppName, TextView tvPrivacyPolicy,
      TextView tvTermOfUse) {
    // Constructor parameters are named after layout ids while the fields use descriptive names,
    // for example splashLoading is stored as loadingIndicator and frBtnContainer as
    // buttonContainer.
    super(_bindingComponent, _root, _localFieldCount);
    this.startButton = btnStart;
    this.buttonContainer = frBtnContainer;
    this.intervalView = intervalView;
    this.loadingIndicator = splashLoading;
    this.privacyPolicyText = tvPrivacyPolicy;
    this.termsOfUseText = tvTermOfUse;
  }
}
