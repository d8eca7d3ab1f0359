/*
 * Binds a scan result screen: a header with size, unit and a to-clean-up label, a TreeListView of
 * results and a clear button, all handed to AbstractTreeListBinding. No values are bound and no
 * fields are observed. The 0x1 flag set by invalidateAll is cleared by executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;
import com.belreria.lib.widget.TreeListView;

public class ScanResultBinding extends AbstractTreeListBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six views found by id fill slots 1 to 6; slot 0, the RelativeLayout root, needs no id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scan_result_header, 1);
        sViewsWithIds.put(R.id.tv_header_size, 2);
        sViewsWithIds.put(R.id.tv_header_unit, 3);
        sViewsWithIds.put(R.id.tv_to_clean_up, 4);
        sViewsWithIds.put(R.id.result_scan_list, 5);
        sViewsWithIds.put(R.id.btn_clear, 6);
    }

    public long pendingFlags = -1L;

    public ScanResultBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ScanResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Views reach the superclass in the order button (6), list (5), root (0), header (1), size
        // (2), unit (3), label (4).
        super(component, root, 0, ((Button) bindings[6]), ((TreeListView) bindings[5]),
                ((RelativeLayout) bindings[0]), ((LinearLayout) bindings[1]), ((TextView) bindings[2]),
                ((TextView) bindings[3]), ((TextView) bindings[4]));
        // Clears the tag that inflation left on listContainer.
        listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag and marks a full rebind.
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
