/*
 * Abstract holder for the five-star rating dialog that keeps the feedback-or-submit button and the
 * star bar as final fields, set once by a subclass that has already located them in the inflated
 * layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belreria.cleaner.dialog.FiveStarView;

public abstract class FiveStarDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedbackOrSubmit;

  @NonNull
  public final FiveStarView starBar;

  public FiveStarDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFeedbackOrSubmit, TextView dialogTitle, FiveStarView starBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedbackOrSubmit = btnFeedbackOrSubmit;
    this.starBar = starBar;
  }
}
