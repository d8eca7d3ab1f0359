/*
 * Holds the duplicate-file screen's views and two nested bindings as final fields, set once by a
 * subclass constructor. resultLayout and cleaningLayout are bindings rather than views. Their own
 * fields reach the included layouts' children, and the subclass must drive their dirty state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base for the duplicate-file screen: the scan panel, the result panel and the cleaning
 * animation.
 */
public abstract class DuplicateFileScanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final LottieAnimationView scanAnim;

  @NonNull
  public final TextView foundCountText;

  @NonNull
  public final TextView scanPathText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FileSizeResultBinding resultLayout;

  @NonNull
  public final LottieLayoutBinding cleaningLayout;

  /**
   * The order of the seven arguments must match what the subclass passes. super runs before any
   * field is set.
   */
  public DuplicateFileScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout scanLayout,
      LottieAnimationView scanAnim,
      TextView foundCountText,
      TextView scanPathText,
      ProgressBar progressBar,
      FileSizeResultBinding resultLayout,
      LottieLayoutBinding cleaningLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanLayout = scanLayout;
    this.scanAnim = scanAnim;
    this.foundCountText = foundCountText;
    this.scanPathText = scanPathText;
    this.progressBar = progressBar;
    this.resultLayout = resultLayout;
    this.cleaningLayout = cleaningLayout;
  }
}
