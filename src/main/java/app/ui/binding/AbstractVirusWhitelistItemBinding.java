/*
 * Base binding for one row of the virus whitelist, holding the app icon, app name and delete
 * button. VirusWhitelistItemBindingImpl supplies the views and binds no values, so callers set
 * them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVirusWhitelistItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView deleteButton;

  public AbstractVirusWhitelistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appIcon, TextView appName, ImageView deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.deleteButton = deleteButton;
  }
}
