/*
 * Holds a recommendation card's four views as final fields, and the bound RecommendCard in mItem,
 * which a subclass writes through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.clean.recommend.RecommendCard;

/**
 * Base for a recommendation card on the result page: icon, title, message and action button.
 */
public abstract class ItemCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button button;

  @Bindable
  public RecommendCard mItem;

  public ItemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView titleText,
      TextView messageText,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.button = button;
  }

  public abstract void setItem(@Nullable RecommendCard item);
}
