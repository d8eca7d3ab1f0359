/*
 * Data-binding base for a dialog view. Its fields hold the views of the layout so code can set
 * texts and click listeners directly, while mFileItem holds the DialogParams the layout reads. A
 * subclass implements setFileItem to store the params and refresh the bound views, and the view
 * fields stay fixed for the binding's life.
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

import app.dialogs.DialogParams;

/**
 * Base for the common dialog layout. Holds the title, message, optional subtitle and
 * confirm-text rows, the two buttons and the close image, bound from one DialogParams. The
 * constructor takes the path and size title texts but stores neither.
 */
public abstract class AbstractFileDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button tagButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final LinearLayout confirmTextLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final TextView titleText;

  /**
   * Set it through setFileItem; a direct write to the field does not by itself refresh the views.
   */
  @Bindable
  public DialogParams mFileItem;

  /**
   * The argument order follows the subclass's call, not the field order, so swapping two views of
   * the same type here would bind them to the wrong fields.
   */
  public AbstractFileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton,
      Button tagButton,
      ImageView closeImage,
      LinearLayout subtitleLayout,
      LinearLayout confirmTextLayout,
      TextView messageText,
      TextView subtitleText,
      TextView pathTitleText,
      TextView confirmTextView,
      TextView sizeTitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.tagButton = tagButton;
    this.closeImage = closeImage;
    this.subtitleLayout = subtitleLayout;
    this.confirmTextLayout = confirmTextLayout;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.confirmTextView = confirmTextView;
    this.titleText = titleText;
  }

  /**
   * Null is allowed by the annotation; the subclass decides how the views show it.
   */
  public abstract void setFileItem(@Nullable DialogParams fileItem);
}
