/*
 * Base binding for a notification row showing an icon, title, time and description.
 * CacheItemBindingImpl implements setItem and refills these views from the NotificationInfo in
 * mItem whenever it rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationInfo;

public abstract class CacheItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView description;

  /**
   * Stays null until setItem runs. With a null item the next rebind clears both text views and
   * leaves the icon and time untouched.
   */
  @Bindable
  public NotificationInfo mItem;

  public CacheItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView title, TextView time, TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.time = time;
    this.description = description;
  }

  public abstract void setItem(@Nullable NotificationInfo item);
}
