/*
 * Abstract binding for a menu row that exposes the icon and label views plus the bindable
 * mItemModel. It leaves setItemModel abstract, so the concrete binding decides how a new model
 * marks the views for refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tools.menu.ToolMenuItem;

public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @Bindable
  public ToolMenuItem mItemModel;

  public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setItemModel(@Nullable ToolMenuItem itemModel);
}
