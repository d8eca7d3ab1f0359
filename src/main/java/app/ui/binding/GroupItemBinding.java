/*
 * Holds one video row's views: seven passed in by a subclass constructor, plus a divider the
 * constructor finds itself in the root. It binds no data here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.easycleaner.cleaner.R;

/**
 * Base for one video row: thumbnail with play overlay, check box, title, size, duration and date.
 */
public abstract class GroupItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  /**
   * The row's bottom divider. It has no binding slot, so it is looked up by id in the root.
   */
  @NonNull
  public final View divider;

  /**
   * The seven views must come in the declared order. The three ImageViews share one type and the
   * four TextViews share another, so a swap compiles but sends views to the wrong fields.
   */
  public GroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkBox,
      ImageView thumbnail,
      ImageView overlayView,
      TextView sizeText,
      TextView dateText,
      TextView durationText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.thumbnail = thumbnail;
    this.overlayView = overlayView;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.titleText = titleText;
    // findViewById searches the root and its descendants, and returns null if none has this id.
    this.divider = _root.findViewById(R.id.divider);
  }
}
