/*
 * Binds a virus scan screen: a Lottie animation, a progress bar, a scan text, a tip text and a
 * toolbar view, passed to ScanLayoutBinding, plus two tagged ConstraintLayouts kept here. Nothing
 * is bound or observed. The 0x1 flag from invalidateAll is simply cleared by executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

public class VirusScanBinding extends ScanLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five views found by id take slots 2 to 6; slots 0 and 1 are the two tagged layouts,
        // seven slots in all.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lav_virus_scan, 3);
        sViewsWithIds.put(R.id.tv_virus_scan, 4);
        sViewsWithIds.put(R.id.pb_virus_scanning_progress, 5);
        sViewsWithIds.put(R.id.tv_virus_scan_tip, 6);
    }

    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout contentLayout;
    public long pendingFlags = -1L;

    public VirusScanBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private VirusScanBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The toolbar view (2) becomes overlayView, the progress bar (5) progressBar and the scan
        // text (4) statusText.
        super(component, root, 0, ((LottieAnimationView) bindings[3]), ((ProgressBar) bindings[5]),
                ((View) bindings[2]), ((TextView) bindings[4]), ((TextView) bindings[6]));
        // Slot 0 is the root view passed to mapBindings, and slot 1 is a tagged layout inside it.
        toolbarLayout = (ConstraintLayout) bindings[0];
        toolbarLayout.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        // Both layouts have the tag that inflation left on them cleared.
        contentLayout.setTag(null);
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
