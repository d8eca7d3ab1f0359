/*
 * Holds references to a list screen's RecyclerView, empty-state text and toolbar view; nothing is
 * bound to variables, so these final fields, set once in the constructor, are the whole contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View toolbar;

  public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView emptyText, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }
}
