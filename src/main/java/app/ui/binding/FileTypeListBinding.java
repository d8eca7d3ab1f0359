/*
 * Binds a LinearLayout root holding a single RecyclerView for file types, which is found by id at
 * slot 1. Nothing is bound or observed. invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings clears the flag again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.easycleaner.cleaner.R;

public class FileTypeListBinding extends FileTypeListBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is the only view found by id.
        sViewsWithIds.put(R.id.rv_file_type, 1);
    }

    public final LinearLayout rootLayout;
    public long pendingFlags = -1L;

    public FileTypeListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Two slots: the root at 0 and the RecyclerView at 1.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FileTypeListBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, ((RecyclerView) bindings[1]));
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that inflation left on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the flag set just above.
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
