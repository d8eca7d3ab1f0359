/*
 * Binds a confirm dialog: a ConstraintLayout holding a title, a description and cancel and confirm
 * buttons, which are passed by slot to AbstractButtonsBinding. No expressions are evaluated and no
 * fields are observed. Its binding cycle only sets pendingFlags to 0x1 in invalidateAll and clears
 * it in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

public class ConfirmDialogBinding extends AbstractButtonsBinding {

    /**
     * Four views found by id fill slots 1 to 4 of a five-slot array; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.tv_dialog_desc, 2);
        sViewsWithIds.put(R.id.btn_dialog_cancel, 3);
        sViewsWithIds.put(R.id.btn_dialog_confirm, 4);
    }

    public final ConstraintLayout rootLayout;
    public long pendingFlags = -1L;

    public ConfirmDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots reach the superclass in the order cancel button (3), confirm button (4),
        // description (2), title (1).
        super(component, root, 0, ((Button) bindings[3]), ((Button) bindings[4]),
                ((TextView) bindings[2]), ((TextView) bindings[1]));
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses, and it means a full rebind is pending.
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
            // With nothing to bind, clearing the flag is the whole rebind; hasPendingBindings
            // returns false from here on.
            pendingFlags = 0;
        }
    }
}
