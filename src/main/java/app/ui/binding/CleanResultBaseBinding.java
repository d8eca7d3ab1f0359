/*
 * Holds a result screen's action button and RecyclerView with the WifiSafeResultPresenter they
 * present; setResult hands the presenter to a concrete subclass, which keeps it in mResult.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.ui.WifiSafeResultPresenter;

public abstract class CleanResultBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView list;

  @Bindable
  public WifiSafeResultPresenter mResult;

  public CleanResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.list = list;
  }

  /**
   * The parameter is nullable, so implementations must handle a missing presenter.
   */
  public abstract void setResult(@Nullable WifiSafeResultPresenter result);
}
