/*
 * Exposes the RecyclerView of a file type list to subclasses, which supply it from their mapped
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileTypeListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FileTypeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView typeListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = typeListView;
    }

}
