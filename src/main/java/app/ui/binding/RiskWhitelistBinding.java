/*
 * Abstract binding for the virus whitelist screen. It keeps three views handed in by a subclass
 * constructor: the list, the add action text and the layout shown when the list is empty. It
 * declares no variables, so subclasses only manage the dirty state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the virus whitelist screen: the list, its empty state and the add action.
 */
public abstract class RiskWhitelistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout emptyLayout;

  public RiskWhitelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      TextView actionText,
      LinearLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.actionText = actionText;
    this.emptyLayout = emptyLayout;
  }
}
