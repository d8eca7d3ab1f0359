/*
 * Base binding for a file-scan screen that keeps a toolbar binding, a result-list binding, the
 * scan container and an anchor view. The constructor forwards the component, root and
 * observed-field count to ViewDataBinding, then stores the references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractScanFileBinding extends ViewDataBinding {
  /**
   * toolbar and scanResultList are child bindings. ScanFileBinding registers both with
   * setContainedBinding and passes its invalidation, lifecycle and binding calls through to them.
   */
  @NonNull
  public final LottieLayoutBinding toolbar;
  @NonNull
  public final AbstractScanResultListBinding scanResultList;
  @NonNull
  public final ConstraintLayout scanContainer;
  @NonNull
  public final View anchorView;

  public AbstractScanFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieLayoutBinding toolbar, AbstractScanResultListBinding scanResultList,
      ConstraintLayout scanContainer, LottieAnimationView scanAnimLottie, View anchorView,
      TextView tvBigFileScanning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.scanResultList = scanResultList;
    this.scanContainer = scanContainer;
    this.anchorView = anchorView;
  }
}
