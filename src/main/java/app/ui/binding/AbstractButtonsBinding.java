/*
 * Holds final references to a two-button layout's views (left and right buttons plus title and
 * message text) for subclasses to bind. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button leftButton;
  @NonNull
  public final Button rightButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;

  public AbstractButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
