/*
 * Holds the risk-app screen's RecyclerView, its add text view and the toolbar view, with no bound
 * variables; RiskAppListBinding supplies these views by looking them up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RiskAppBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView riskAppList;

  @NonNull
  public final TextView riskAppListAdd;

  @NonNull
  public final View toolbar;

  public RiskAppBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView riskAppList, TextView riskAppListAdd, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.riskAppList = riskAppList;
    this.riskAppListAdd = riskAppListAdd;
    this.toolbar = toolbar;
  }
}
