/*
 * Binds a file row without an arrow: an icon, a title, a size text and a checkbox in a
 * LinearLayout, passed to FileItemBaseBinding. It sets no values and observes nothing. Its binding
 * cycle only sets the 0x1 flag in invalidateAll and clears it in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

public class FileItemRowBinding extends FileItemBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four views found by id fill slots 1 to 4 of a five-slot array, with the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_all_size, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
    }

    public final LinearLayout rootLayout;
    public long pendingFlags = -1L;

    public FileItemRowBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FileItemRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: 4, 1, 3, 2.
        super(component, root, 0, ((ImageView) bindings[4]), ((ImageView) bindings[1]),
                ((TextView) bindings[3]), ((TextView) bindings[2]));
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that inflation left on the root row.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it marks a full rebind until executeBindings runs.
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
            // Clearing the flag is the whole rebind, since no expressions are evaluated.
            pendingFlags = 0;
        }
    }
}
