/*
 * Holds the views of a checkable row (an icon, a check box and a title) together with the AppInfo
 * it shows; a concrete subclass implements setItem and fills the views from mItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.util4.AppInfo;

public abstract class CheckItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @Bindable
  public AppInfo mItem;

  public CheckItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, AppCompatCheckBox checkBox, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  /**
   * Implementations are expected to store the item in mItem and request a rebind; the annotation
   * allows null, so they must cope with a missing item.
   */
  public abstract void setItem(@Nullable AppInfo item);
}
