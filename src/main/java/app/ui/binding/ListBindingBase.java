/*
 * Holds the home page's status animation and two texts as final fields. The HomeStatusViewModel
 * lives in a bindable field that subclasses set through setItems.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.tools.menu.HomeStatusViewModel;

/**
 * Base for the home page: the status bubble animation with its title and message. The
 * constructor takes the list of home items but does not store it.
 */
public abstract class ListBindingBase extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * items is public and bindable; setItems is the subclass's entry point for changing it.
   */
  @Bindable
  public HomeStatusViewModel items;

  /**
   * The RecyclerView argument must still be supplied, in its position between lottieView and
   * titleText.
   */
  public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lottieView, RecyclerView recyclerView, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieView = lottieView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setItems(@Nullable HomeStatusViewModel items);
}
