/*
 * Abstract base for the binding of a clean screen layout. It passes the binding component, the
 * root view and the local field count to ViewDataBinding, and it keeps only the toolbar view as a
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFc5CleanBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.view.View toolbar;

    public BaseFc5CleanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnFc5CleanNow, com.airbnb.lottie.LottieAnimationView lavNcClear, android.view.View toolbar, android.widget.TextView tvFc5MessageHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
