/*
 * Base binding for a tool menu row. It keeps the root layout, icon and title views passed in from
 * the inflated layout, plus the ToolMenuItem being shown. The concrete subclass implements
 * setItem, which stores the item in mItem and schedules a rebind so the icon and title refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tools.menu.ToolMenuItem;

/**
 * Menu row showing a ToolMenuItem's icon and title. Clicks on rootLayout are handled in the subclass.
 */
public abstract class AbstractClickableItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Stays null until setItem runs. The subclass reads it both when rebinding the views and when
   * the row is clicked.
   */
  @Bindable
  public ToolMenuItem mItem;

  public AbstractClickableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setItem(@Nullable ToolMenuItem item);
}
