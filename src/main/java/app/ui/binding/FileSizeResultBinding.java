/*
 * Holds the result panel's views as final fields, set once by a subclass constructor, including
 * the root container itself as resultContainer. It binds no data; any text or listener reaches
 * these views through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belreria.lib.widget.TreeListView;

/**
 * Base for the duplicate-file result panel: the selected size, the smart-select button, the
 * file tree and the clean bar with its delete button.
 */
public abstract class FileSizeResultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout resultContainer;

  @NonNull
  public final TextView sizeValueText;

  @NonNull
  public final TextView sizeUnitText;

  @NonNull
  public final TextView smartSelectButton;

  @NonNull
  public final TreeListView treeList;

  @NonNull
  public final LinearLayout cleanBar;

  @NonNull
  public final Button deleteButton;

  /**
   * The root container arrives as the first view argument, so no separate root field is needed.
   * The argument order must match the subclass's casts.
   */
  public FileSizeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout resultContainer,
      TextView sizeValueText,
      TextView sizeUnitText,
      TextView smartSelectButton,
      TreeListView treeList,
      LinearLayout cleanBar,
      Button deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultContainer = resultContainer;
    this.sizeValueText = sizeValueText;
    this.sizeUnitText = sizeUnitText;
    this.smartSelectButton = smartSelectButton;
    this.treeList = treeList;
    this.cleanBar = cleanBar;
    this.deleteButton = deleteButton;
  }
}
