/*
 * Holds the views of the power-save screen's layout for the code that binds it; a subclass finds
 * the views and passes them to the constructor, which stores them once.
 */
package app.core.main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

/**
 * Base for the power-save screen: the scan header with the running apps, and the saving
 * animation that replaces it.
 */
public abstract class CleanPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final LottieAnimationView scanLottieView;

  @NonNull
  public final AutoHorizontalScrollRecyclerView scrollRecyclerView;

  @NonNull
  public final TextView appNameText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The six views are kept in final fields, so
   * they cannot be swapped after construction, and the subclass must pass each one non-null.
   */
  public CleanPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel,
      LottieAnimationView lottieView,
      RelativeLayout rightPanel,
      LottieAnimationView scanLottieView,
      AutoHorizontalScrollRecyclerView scrollRecyclerView,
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
