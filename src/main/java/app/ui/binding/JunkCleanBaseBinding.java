/*
 * Holds the views of one junk-category row (icon, progress bar, title and size text) plus two
 * bound inputs, a JunkCategoryItem and an FC1JunkCleanActivity. JunkCleanBinding implements both
 * setters, using the item for the icon and texts and the activity's result state for whether the
 * progress bar or the title text is visible.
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

import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;

import app.clean.viewmodel.JunkCategoryItem;

public abstract class JunkCleanBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeText;

  @Bindable
  public JunkCategoryItem mJunkItem;

  @Bindable
  public FC1JunkCleanActivity mActivity;

  public JunkCleanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ProgressBar progress, TextView titleText, TextView sizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progress = progress;
    this.titleText = titleText;
    this.sizeText = sizeText;
  }

  /**
   * Null is accepted; JunkCleanBinding then falls back to default values when it binds.
   */
  public abstract void setJunkItem(@Nullable JunkCategoryItem junkItem);

  public abstract void setActivity(@Nullable FC1JunkCleanActivity activity);
}
