/*
 * Base binding for a scan screen that keeps its container, animation view and bottom view, plus
 * two child bindings: a toolbar and a scan result list. The constructor forwards the component,
 * root and observed-field count to ViewDataBinding before storing these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractScanContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout scanContainer;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final View bottomView;
  /**
   * toolbar and scanResultLayout are bindings of included layouts rather than views, so a subclass
   * has to pass invalidation and binding calls on to them.
   */
  @NonNull
  public final LottieLayoutBinding toolbar;
  @NonNull
  public final AbstractScanResultListBinding scanResultLayout;

  public AbstractScanContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout scanContainer, LottieAnimationView animationView,
      View bottomView, TextView tvBigFileScanning, LottieLayoutBinding toolbar,
      AbstractScanResultListBinding scanResultLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanContainer = scanContainer;
    this.animationView = animationView;
    this.bottomView = bottomView;
    this.toolbar = toolbar;
    this.scanResultLayout = scanResultLayout;
  }
}
