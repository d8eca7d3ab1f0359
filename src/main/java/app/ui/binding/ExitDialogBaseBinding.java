/*
 * Declares the views and the two bindable variables shared by exit dialog bindings, and leaves the
 * setters to the concrete class so it can flag and rebind on each change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sollevo.SolleVo;

import com.belreria.cleaner.dialog.ExitDialog;

public abstract class ExitDialogBaseBinding extends ViewDataBinding {

    public final TextView descText;
    public final FrameLayout adContainer;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView confirmText;
    /**
     * Written through setPresenter so the change is flagged and a rebind is requested.
     */
    @Bindable
    public SolleVo mPresenter;
    /**
     * Written through setExitDialog so the change is flagged and a rebind is requested.
     */
    @Bindable
    public ExitDialog mExitDialog;

    public ExitDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView contentText, TextView titleText, ImageView ivExitIcon, ImageView ivExitIconBase,
                                    TextView confirmText, FrameLayout nativeAd) {
        super(_bindingComponent, _root, _localFieldCount);
        // The contentText argument is stored in titleText and the titleText argument in descText,
        // so subclasses must pass views in parameter order, not by field name.
        this.titleText = contentText;
        this.descText = titleText;
        this.iconImage = ivExitIcon;
        this.confirmText = confirmText;
        this.adContainer = nativeAd;
    }

    public abstract void setPresenter(@Nullable SolleVo Presente);

    public abstract void setExitDialog(@Nullable ExitDialog value);

}
