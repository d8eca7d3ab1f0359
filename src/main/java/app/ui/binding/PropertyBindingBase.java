/*
 * Abstract binding for a title row of the tool list. The subclass constructor hands in the title
 * TextView, and setInfo, which each subclass supplies, stores the ToolMenuItem in mInfo for
 * binding into that row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tools.menu.ToolMenuItem;

/**
 * Base for a title row of the tool list, bound from its menu item.
 */
public abstract class PropertyBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  public ToolMenuItem mInfo;

  public PropertyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setInfo(@Nullable ToolMenuItem info);
}
