/*
 * Keeps the views of a scan result list for subclasses: the clear button, the container, the
 * RecyclerView and the size and unit texts. The constructor forwards the component, root and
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractScanResultListBinding extends ViewDataBinding {
  @NonNull
  public final Button clearButton;
  /**
   * In ScanResultListBinding, listContainer is the layout root itself, taken from slot 0.
   */
  @NonNull
  public final RelativeLayout listContainer;
  @NonNull
  public final RecyclerView resultList;
  @NonNull
  public final TextView sizeText;
  @NonNull
  public final TextView unitText;

  public AbstractScanResultListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button clearButton, RelativeLayout listContainer,
      LinearLayout resultHeader, RecyclerView resultList, TextView sizeText, TextView unitText,
      TextView toCleanUpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.listContainer = listContainer;
    this.resultList = resultList;
    this.sizeText = sizeText;
    this.unitText = unitText;
  }
}
