/*
 * Binds a scan screen with a RelativeLayout root, a constraint container, a Lottie animation, a
 * status TextView and two included layouts. One included layout is handled as a
 * LottieLayoutBinding and the other as an AbstractScanResultListBinding. The constructor maps the
 * inflated tree into a seven-slot array, passes the typed views to AbstractScanContainerBinding
 * and registers both included bindings as children. Dirty state lives in pendingFlags: 0x1 marks
 * the result list, 0x2 the LottieLayoutBinding and 0x4 a full invalidate. No view values are set
 * here; executeBindings clears the flags and then runs each child's pending bindings, so rebinding
 * this screen rebinds both children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

public class BigFileScanBinding extends AbstractScanContainerBinding {

    /**
     * Slot 0, the root, owns two included layouts placed at slots 2 and 3, with their layout names
     * and resource ids given in the same order as the slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots so mapBindings can place views it finds by id; together with
     * the root and the two includes these four entries fill all seven slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_file_recyclerview_scan_result", "layout_clean_anim"},
                new int[]{2, 3},
                new int[]{R.layout.layout_file_recyclerview_scan_result, R.layout.layout_clean_anim});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cl_scan_container, 4);
        sViewsWithIds.put(R.id.scanAnimLottie, 5);
        sViewsWithIds.put(R.id.tv_big_file_scanning, 6);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's final invalidateAll overwrites it with 0x4.
     */
    public long pendingFlags = -1L;

    public BigFileScanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 7-element array indexed by slot,
        // which the private constructor casts into typed views.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private BigFileScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 2 reserves field ids 0 and 1, the two ids onFieldChange switches
        // on.
        super(component, root, 2, ((ConstraintLayout) bindings[4]), ((LottieAnimationView) bindings[5]), ((View) bindings[1]),
                ((TextView) bindings[6]), ((LottieLayoutBinding) bindings[3]), ((AbstractScanResultListBinding) bindings[2]));
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that inflation left on the root, so later code can use the tag for its
        // own purposes.
        rootLayout.setTag(null);
        // Registering both included bindings as children makes their changes report back through
        // onFieldChange.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.scanResultLayout);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        // Children are invalidated directly because this binding evaluates no expressions of its
        // own and only drives their rebinding.
        scanResultLayout.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so this method still returns true while a child is
        // dirty even when pendingFlags is 0.
        if (scanResultLayout.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Passing the same owner down ties the LiveData observers inside the included layouts to
        // the same lifecycle as this screen.
        super.setLifecycleOwner(owner);
        scanResultLayout.setLifecycleOwner(owner);
        toolbar.setLifecycleOwner(owner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is handled as the result-list binding and 1 as the LottieLayoutBinding;
        // any other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                return onChangeScanResultLayout((AbstractScanResultListBinding) object, fieldId);
            case 1:
                return onChangeToolbar((LottieLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScanResultLayout(AbstractScanResultListBinding ScanResultLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Example: with flags at 0, a change to the result list sets them to 0x1, so
                // hasPendingBindings returns true until executeBindings runs.
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(LottieLayoutBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a change that arrives while they
            // execute sets a fresh bit and is not lost.
            pendingFlags = 0;
        }
        // executeBindingsOn runs a child's own executeBindings, so both included layouts are
        // brought up to date in this pass.
        ViewDataBinding.executeBindingsOn(scanResultLayout);
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
