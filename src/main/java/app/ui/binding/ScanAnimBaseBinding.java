/*
 * Stores the view passed as animBg so subclasses of this scan animation binding can reach the
 * background.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ScanAnimBaseBinding extends ViewDataBinding {

    public final View animBackground;

    public ScanAnimBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View animBg, LottieAnimationView ivBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animBackground = animBg;
    }

}
