/*
 * Binds a file list row: a LinearLayout with an arrow, an icon, a title, a size text and a
 * checkbox, which are handed to AbstractImageButtonsBinding. Only variable id 3 is accepted, as a
 * TrashNode, and other ids are refused. No view values are set, so executeBindings only clears the
 * 0x2 flag that invalidateAll sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.clean.viewmodel.TrashNode;

import com.easycleaner.cleaner.R;

public class FileItemBinding extends AbstractImageButtonsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five views found by id fill slots 1 to 5; slot 0 is the row root, six slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_all_size, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
    }

    public final LinearLayout rootLayout;
    public long pendingFlags = -1L;

    public FileItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private FileItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Views reach the superclass in the order checkbox (5), arrow (1), icon (2), size text
        // (4), title (3).
        super(component, root, 0, ((ImageView) bindings[5]), ((ImageView) bindings[1]),
                ((ImageView) bindings[2]), ((TextView) bindings[4]), ((TextView) bindings[3]));
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; no other bit is used by this class.
            pendingFlags = 0x2L;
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
        boolean variableSet;
        // A non-null value for id 3 that is not a TrashNode fails the cast with
        // ClassCastException, while null passes.
        if (3 == variableId) {
            // the item is only type-checked; nothing is bound from it
            TrashNode item = (TrashNode) variable;
            variableSet = true;
        } else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing depends on the flag, so clearing it completes the rebind and
            // hasPendingBindings returns false.
            pendingFlags = 0;
        }
    }
}
