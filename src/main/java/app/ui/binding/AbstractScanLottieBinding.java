/*
 * Base binding for a scan screen with an animation, a toolbar binding, a tree-list result binding
 * and a bottom view. The constructor forwards the component, root and observed-field count to
 * ViewDataBinding, then stores the five references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractScanLottieBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout scanContainer;
  @NonNull
  public final LottieLayoutBinding toolbar;
  @NonNull
  public final LottieAnimationView animationView;
  /**
   * resultLayout is a tree-list child binding. ScanLottieBinding casts slot 2 to it and forwards
   * lifecycle, invalidation and binding calls to it.
   */
  @NonNull
  public final AbstractTreeListBinding resultLayout;
  @NonNull
  public final View bottomView;

  public AbstractScanLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout scanContainer, LottieLayoutBinding toolbar,
      LottieAnimationView animationView, AbstractTreeListBinding resultLayout, View bottomView,
      TextView tvBigFileScanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanContainer = scanContainer;
    this.toolbar = toolbar;
    this.animationView = animationView;
    this.resultLayout = resultLayout;
    this.bottomView = bottomView;
  }
}
