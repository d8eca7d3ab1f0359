/*
 * Binds one junk-category row. setJunkItem and setActivity store their input, set a dirty bit and
 * request a rebind; executeBindings later uses a snapshot of those bits to update only the views
 * that depend on what changed. Bit 0x1 marks the item, 0x2 the activity and 0x4 a full refresh, so
 * mask 0x5 selects the item-driven views and mask 0x6 the visibility of the progress bar and title
 * text. Every bit update happens under the instance lock, so setters and the rebind see a
 * consistent set of bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import app.clean.viewmodel.JunkCategoryItem;
import app.ui.listener.ScanResultBaseActivity;

public class JunkCleanBinding extends JunkCleanBaseBinding {

    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public JunkCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root, 1 the icon, 2 the size text, 3 the progress
        // bar and 4 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private JunkCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2]);
        // Removes the layout tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.progress.setTag(null);
        this.titleText.setTag(null);
        this.sizeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits, because 0x4 alone already selects every view in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 4 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller the variable is not part of this layout.
        if (3 == variableId) {
            setJunkItem((app.clean.viewmodel.JunkCategoryItem) variable);
        }
        else if (4 == variableId) {
            setActivity((FC1JunkCleanActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setJunkItem(@Nullable JunkCategoryItem JunkItem) {
        this.mJunkItem = JunkItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable FC1JunkCleanActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No field is observed, since zero local fields are passed to the constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a setter that runs during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int junkItemIconRes = 0;
        app.clean.viewmodel.JunkCategoryItem junkItem = mJunkItem;
        java.lang.String junkItemSize1 = null;
        app.ui.listener.ScanResultBaseActivity activity1 = mActivity;
        java.lang.String[] junkItemFormatSizeSource = null;
        int activity1ResultState = 0;
        boolean activity1resultState1 = false;
        boolean activity1resultState1OrResultState0 = false;
        int junkItemTitleRes = 0;
        int progressVISIBLEProgressGONE = 0;
        int titleTextVISIBLETitleTextGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {


                if (junkItem != null) {
                    // read junkItem.iconRes
                    junkItemIconRes = junkItem.iconRes;
                    // read com.qihoo.cleandroid.sdk.utils.FormatUtils.getFormatSizeSource(junkItem.timestamp)
                    junkItemFormatSizeSource = com.qihoo.cleandroid.sdk.utils.FormatUtils.getFormatSizeSource(junkItem.timestamp);
                    // Joins the first two entries of the array; it must hold at least two, or an
                    // ArrayIndexOutOfBoundsException is thrown.
                    junkItemSize1 = junkItemFormatSizeSource[0] + junkItemFormatSizeSource[1];
                    // read junkItem.titleRes
                    junkItemTitleRes = junkItem.titleRes;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null activity leaves the state at 0, so it takes the same path as state 0.
                if (activity1 != null) {
                    // read activity.resultState
                    activity1ResultState = activity1.resultState;
                }


                // read activity.resultState == 1
                activity1resultState1 = (activity1ResultState) == (1);
            // Bits 0x8 and 0x10 only record which branch was taken; 0x8 (state not 1) is what
            // enables the state-0 test below.
            if ((dirtyFlags & 0x6L) != 0) {
                if (activity1resultState1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // read activity.resultState == 0, only evaluated when the state is not 1
        boolean activity1resultState0 = (dirtyFlags & 0x8L) != 0 && activity1ResultState == 0;

        // Example: state 1 or 0 hides the title text and shows the progress bar; state 2 gives the
        // reverse.
        if ((dirtyFlags & 0x6L) != 0) {

                // read activity.resultState == 1 || activity.resultState == 0
                activity1resultState1OrResultState0 = activity1resultState1 ? true : activity1resultState0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (activity1resultState1OrResultState0) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                titleTextVISIBLETitleTextGONE = ((activity1resultState1OrResultState0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                progressVISIBLEProgressGONE = ((activity1resultState1OrResultState0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility is written only when the activity changed or on a full refresh, so an
        // item-only change leaves it as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            this.progress.setVisibility(progressVISIBLEProgressGONE);
            this.titleText.setVisibility(titleTextVISIBLETitleTextGONE);
        }
        // Item-driven views are written only for bit 0x1 or 0x4, so an activity-only change leaves
        // the icon and texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.icon.setImageResource(junkItemIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, junkItemSize1);
            this.sizeText.setText(junkItemTitleRes);
        }
    }
}
