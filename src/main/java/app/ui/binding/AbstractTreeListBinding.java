/*
 * Keeps the views of a tree-style result list for subclasses: the clear button, the TreeListView,
 * the container and two header texts. The constructor forwards the component, root and
 * observed-field count to ViewDataBinding before storing them.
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

public abstract class AbstractTreeListBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;
  @NonNull
  public final TreeListView treeList;
  @NonNull
  public final RelativeLayout listContainer;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView sizeText;

  public AbstractTreeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button clearButton, TreeListView treeList, RelativeLayout listContainer,
      LinearLayout listHeader, TextView nameText, TextView sizeText, TextView sizeUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.treeList = treeList;
    this.listContainer = listContainer;
    // The nameText argument is stored under the field name titleText.
    this.titleText = nameText;
    this.sizeText = sizeText;
  }
}
