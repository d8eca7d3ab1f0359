/*
 * Base binding for a layout whose only kept view is a FrameLayout container. The constructor
 * forwards the component, root and observed-field count to ViewDataBinding, then stores the
 * container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public AbstractFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
