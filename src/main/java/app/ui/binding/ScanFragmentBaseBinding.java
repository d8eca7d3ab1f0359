/*
 * Holds a scan screen's image, Lottie animation and RecyclerView plus the WifiSwitchViewModel they
 * reflect; WifiSafeStatusBinding implements setViewModel and switches between the image and the
 * animation and list as the model's enabled state changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.clean.viewmodel.WifiSwitchViewModel;

public abstract class ScanFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView recycler;

  @Bindable
  public WifiSwitchViewModel mViewModel;

  public ScanFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LottieAnimationView animation, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.animation = animation;
    this.recycler = recycler;
  }

  /**
   * Nullable; in WifiSafeStatusBinding a null model produces the disabled appearance.
   */
  public abstract void setViewModel(@Nullable WifiSwitchViewModel viewModel);
}
