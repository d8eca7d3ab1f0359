/*
 * Abstract binding for the permission guide page. It only keeps, as statusText, the hint TextView
 * that a subclass constructor passes in, and it declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the permission guide page, which shows one hint text.
 */
public abstract class SwitchItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  public SwitchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
  }
}
