/*
 * Holds the dialog's action button and close icon as final fields, assigned once by a subclass
 * constructor; it binds no data itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the Wi-Fi permission dialog: its action button and close icon.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The arguments go straight into the fields in order; nothing checks them for null.
   */
  public DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
  }
}
