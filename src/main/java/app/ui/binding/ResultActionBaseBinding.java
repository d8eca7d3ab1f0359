/*
 * Abstract base for a result-action binding. It stores the two buttons and the Lottie view passed
 * in by the subclass. It also declares the bindable model field that the subclass's setModel
 * assigns and renders.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ResultActionBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.Button firstButton;
    @androidx.annotation.NonNull
    public final android.widget.Button secondButton;
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    // variables
    @androidx.databinding.Bindable
    public app.sollevo.AnimatedSolleVo model;

    public ResultActionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button firstButton, android.widget.Button secondButton, com.airbnb.lottie.LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.animationView = animationView;
    }
    /**
     * ResultActionBinding implements this by storing the model, setting its dirty bit and
     * requesting a rebind, after which every model getter is read again.
     */
    public abstract void setModel(@androidx.annotation.Nullable app.sollevo.AnimatedSolleVo model)
    ;
}
