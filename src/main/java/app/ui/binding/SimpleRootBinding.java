/*
 * Binds a layout that exposes only its ConstraintLayout root. With no ids and no includes,
 * mapBindings yields a single slot. The flag cycle is 0x1 in invalidateAll, cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class SimpleRootBinding extends SimpleBaseBinding {

    public final ConstraintLayout rootLayout;
    public long pendingFlags = -1L;

    public SimpleRootBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // With null includes and a null id map, only the tagged root is collected into slot 0.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private SimpleRootBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that inflation left on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a full invalidate, so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
