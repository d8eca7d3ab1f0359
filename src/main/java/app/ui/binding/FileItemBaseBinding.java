/*
 * Holds the four views of a file row (arrow, icon, size and title) for subclasses, which pass them
 * by position through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FileItemBaseBinding extends ViewDataBinding {

    public final ImageView arrowView;
    public final ImageView iconView;
    public final TextView sizeView;
    public final TextView titleView;

    public FileItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView expandIcon, ImageView ivIcon, TextView tvAllSize,
                                  TextView itemName) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters map one to one: expandIcon to arrowView, ivIcon to iconView, tvAllSize to
        // sizeView and itemName to titleView.
        this.arrowView = expandIcon;
        this.iconView = ivIcon;
        this.sizeView = tvAllSize;
        this.titleView = itemName;
    }

}
