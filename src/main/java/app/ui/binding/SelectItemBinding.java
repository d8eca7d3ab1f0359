/*
 * Binds one Wi-Fi entry row from a WifiDetectEntry. setItem stores the entry, sets dirty bit 0x1
 * and requests a rebind; executeBindings then derives the SSID text, the icon's activated state
 * and which of the icon and the progress bar is visible. Bit 0x2 marks a full refresh, so mask 0x3
 * covers every bound view; bits 0x4 to 0x20 only record branches and are not read.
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

import app.wifi.WifiDetectEntry;
import app.wifi.WifiItem;

public class SelectItemBinding extends SelectItemBaseBinding {

    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    public SelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the icon, 2 the progress bar and 3 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3]);
        // Removes the layout tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.progress.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone selects every view in executeBindings, so the earlier bits need not be
            // kept.
            mDirtyFlags = 0x2L;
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
        // Id 3 is also the id that setItem passes to notifyPropertyChanged; any other id returns
        // false.
        if (3 == variableId) {
            setItem((app.wifi.WifiDetectEntry) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WifiDetectEntry Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a concurrent setItem starts a new pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.wifi.WifiDetectEntry item = mItem;
        int itemItemRiskLevel = 0;
        boolean itemItemRiskLevel0 = false;
        int iconINVISIBLEIconVISIBLE = 0;
        java.lang.String itemSsid = null;
        boolean itemItemNull = false;
        int progressVISIBLEProgressINVISIBLE = 0;
        app.wifi.WifiItem itemItem = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entry behaves like an entry whose item is null: no title, and the
                // progress bar is shown.
                if (item != null) {
                    // read item.item
                    itemItem = item.item;
                    // read item.ssid
                    itemSsid = item.ssid;
                }


                // read item.item == null
                itemItemNull = (itemItem) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemItemNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Without an item the risk level stays 0, so the icon is marked activated even
                // though it is hidden.
                if (itemItem != null) {
                    // read item.item.riskLevel
                    itemItemRiskLevel = itemItem.riskLevel;
                }

                // read item.item == null ? View.INVISIBLE : View.VISIBLE
                iconINVISIBLEIconVISIBLE = ((itemItemNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));

                // read item.item == null ? View.VISIBLE : View.INVISIBLE
                progressVISIBLEProgressINVISIBLE = ((itemItemNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read (item.item != null ? item.item.riskLevel : 0) == 0
                itemItemRiskLevel0 = ((itemItemRiskLevel) == (0)) ? true : false;
        }
        // Example: riskLevel 2 gives a visible, non-activated icon and an invisible progress bar,
        // while riskLevel 0 gives the same visibility with the icon activated. INVISIBLE rather
        // than GONE keeps each hidden view's space, so the row does not shift when the item
        // arrives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setActivated(itemItemRiskLevel0);
            this.icon.setVisibility(iconINVISIBLEIconVISIBLE);
            this.progress.setVisibility(progressVISIBLEProgressINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemSsid);
        }
    }
}
