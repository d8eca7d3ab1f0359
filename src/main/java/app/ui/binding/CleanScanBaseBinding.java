/*
 * Abstract holder for the scan-and-clean screen. It exposes the two Lottie views, the header, the
 * auto-scrolling recycler view, the toolbar and the app name text as final fields, so callers can
 * reach them without looking them up. A subclass finds the views in the inflated layout and passes
 * them in, and the constructor only stores them after the shared ViewDataBinding setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

public abstract class CleanScanBaseBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView processCleanAnimation;

  @NonNull
  public final RelativeLayout scanHeaderLayout;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final AutoHorizontalScrollRecyclerView scrollRecyclerView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final TextView appNameText;

  /**
   * Each view argument is stored exactly as given; the fields are marked NonNull, so the subclass
   * has to pass views it has already resolved from the layout.
   */
  public CleanScanBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LottieAnimationView processCleanAnimation,
      RelativeLayout scanHeaderLayout, LottieAnimationView scanAnimation,
      AutoHorizontalScrollRecyclerView scrollRecyclerView, View toolbarView, TextView appNameText,
      TextView scanningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processCleanAnimation = processCleanAnimation;
    this.scanHeaderLayout = scanHeaderLayout;
    this.scanAnimation = scanAnimation;
    this.scrollRecyclerView = scrollRecyclerView;
    this.toolbarView = toolbarView;
    this.appNameText = appNameText;
  }
}
