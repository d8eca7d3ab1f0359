/*
 * Abstract base for a main screen binding that holds final references to seven views: a button, a
 * content layout, a frame container, a Lottie view, a relative container, a recycler view and a
 * divider. The constructor initialises ViewDataBinding with the binding component, the root and
 * the local field count, then stores those views. Subclasses supply the views from their own
 * lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.Button button;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;
    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout relativeContainer;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.view.View divider;

    public MainScreenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button button, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.FrameLayout frameContainer, android.widget.ImageView ivToolIntro, com.airbnb.lottie.LottieAnimationView animationView, android.widget.RelativeLayout relativeContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View divider, android.widget.TextView textView32) {
        // ViewDataBinding is set up first, with the root and the number of observed local fields,
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.animationView = animationView;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }
}
