/*
 * Abstract binding for the junk-scan screen. It exposes the scan Lottie view and the junk
 * RecyclerView as final fields and holds a bindable JunkCleanAnimViewModel whose animation file
 * drives the scan animation. setScanViewModel is abstract; the concrete setter records the model
 * and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.clean.viewmodel.JunkCleanAnimViewModel;

public abstract class JunkScanBaseBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final RecyclerView junkList;

  @Bindable
  public JunkCleanAnimViewModel mScanViewModel;

  public JunkScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView scanAnimation, RecyclerView junkList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scanAnimation = scanAnimation;
    this.junkList = junkList;
  }

  public abstract void setScanViewModel(@Nullable JunkCleanAnimViewModel scanViewModel);
}
