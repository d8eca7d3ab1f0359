/*
 * Holds the views of one Wi-Fi entry row (icon, progress bar and title) with the WifiDetectEntry
 * they show; SelectItemBinding implements setItem and chooses between the progress bar and the
 * icon depending on whether the entry's item is still null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.wifi.WifiDetectEntry;

public abstract class SelectItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @Bindable
  public WifiDetectEntry mItem;

  public SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ProgressBar progress, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progress = progress;
    this.titleText = titleText;
  }

  /**
   * Accepts null, which shows the progress bar in SelectItemBinding.
   */
  public abstract void setItem(@Nullable WifiDetectEntry item);
}
