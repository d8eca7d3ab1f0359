/*
 * Abstract holder for an info layout that exposes two text lines, an icon and a detail text as
 * final non-null fields. A subclass passes the already-located views to the constructor, which
 * stores each one after the shared ViewDataBinding setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailText;

  public InfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, ImageView iconView, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconView = iconView;
    this.detailText = detailText;
  }
}
