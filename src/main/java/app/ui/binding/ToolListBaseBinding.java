/*
 * Abstract base for a tool list binding. It passes setup to ViewDataBinding and keeps the single
 * ToolRecyclerView it is given as a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belreria.cleaner.widget.ToolRecyclerView;

public abstract class ToolListBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final ToolRecyclerView toolRecycler;

    public ToolListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolRecyclerView toolRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolRecycler = toolRecycler;
    }
}
