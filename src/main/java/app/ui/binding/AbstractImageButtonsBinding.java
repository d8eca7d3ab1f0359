/*
 * Keeps final references to three icons and two labels of an image-button layout for subclasses to
 * fill. The constructor hands the component, root and observed-field count to ViewDataBinding
 * first, then stores the five views, so each field is set before any subclass constructor code
 * runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;
  @NonNull
  public final ImageView secondIcon;
  @NonNull
  public final ImageView thirdIcon;
  @NonNull
  public final TextView firstLabel;
  @NonNull
  public final TextView secondLabel;

  public AbstractImageButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView firstLabel,
      TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
