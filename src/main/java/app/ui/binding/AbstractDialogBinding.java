/*
 * Base binding for a dialog tied to a WifiRiskItem. It keeps the negative and positive buttons,
 * icon, title and message views handed over by a concrete subclass, and declares setItem for
 * binding the risk item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.wifi.WifiRiskItem;

public abstract class AbstractDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Marked Bindable, so a change can be announced to observers through its property id; it holds
   * whatever item was last given to setItem.
   */
  @Bindable
  public WifiRiskItem mItem;

  public AbstractDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button negativeButton, Button positiveButton, ImageView icon, LinearLayout llWifiButton,
      TextView title, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.icon = icon;
    this.title = title;
    this.message = message;
  }

  public abstract void setItem(@Nullable WifiRiskItem item);
}
