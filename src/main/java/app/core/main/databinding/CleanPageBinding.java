package app.core.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

/**
 * Base for the power-save page (activity_fc4_power_save): the scan side shows the icon strip and
 * the app name under scanLottieView, the clean side shows lottieView.
 */
public abstract class CleanPageBinding extends ViewDataBinding {
  @NonNull
  public final View leftPanel;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final View rightPanel;

  @NonNull
  public final LottieAnimationView scanLottieView;

  @NonNull
  public final AutoHorizontalScrollRecyclerView scrollRecyclerView;

  @NonNull
  public final TextView appNameText;

  public CleanPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leftPanel, LottieAnimationView lottieView, View rightPanel,
      LottieAnimationView scanLottieView, AutoHorizontalScrollRecyclerView scrollRecyclerView,
      TextView appNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.lottieView = lottieView;
    this.rightPanel = rightPanel;
    this.scanLottieView = scanLottieView;
    this.scrollRecyclerView = scrollRecyclerView;
    this.appNameText = appNameText;
  }
}
