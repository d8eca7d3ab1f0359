/*
 * Binds one Wi-Fi risk row from a WifiRiskItem. setItem stores it in mItem, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then copies the item's icon, title and summary into the icon,
 * title and message views declared by AbstractDialogBinding. Bit 0x4 marks a full refresh, so mask
 * 0x5 covers every bound view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.easycleaner.cleaner.R;

import app.clean.ui.WifiSafeResultPresenter;
import app.wifi.WifiRiskItem;

public class WifiResultItemBinding extends AbstractDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives the slots for the bottom button row and the two buttons, which carry no binding
        // expressions and are located by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_ll_bottom_btn, 4);
        sViewsWithIds.put(R.id.item_btn_wifi_result_ignore, 5);
        sViewsWithIds.put(R.id.item_btn_wifi_result_change, 6);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mboundView0;


    public WifiResultItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 hold the views found by tag, and 4 to 6 hold those
        // listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WifiResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[1],
                (LinearLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Only icon, title and message were found by layout tags, so only their tags are cleared.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.message.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone selects every view in executeBindings.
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
        // Returns true for ids 3 and 5 and false otherwise; only id 3 changes any state.
        if (3 == variableId) {
            setItem((WifiRiskItem) variable);
        }
        else if (5 == variableId) {
            // the presenter is not bound in this layout, only its type is checked
            WifiSafeResultPresenter presenter = (WifiSafeResultPresenter) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WifiRiskItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a setItem during this pass triggers
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTvWifiRiskMessageGetSummary = null;
        app.wifi.WifiRiskItem Item = mItem;
        android.graphics.drawable.Drawable itemIconBindValue = null;
        java.lang.CharSequence itemTvWifiRiskMessageGetTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item all three values stay null, so both texts are cleared.
                if (Item != null) {
                    // read item.getSummary()
                    itemTvWifiRiskMessageGetSummary = Item.getSummary();
                    // read item.getIcon()
                    itemIconBindValue = Item.getIcon();
                    // read item.getTitle()
                    itemTvWifiRiskMessageGetTitle = Item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null drawable is not applied, so the icon keeps whatever image it showed before.
            if (itemIconBindValue != null) {
                this.icon.setImageDrawable(itemIconBindValue);
            }
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids a needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTvWifiRiskMessageGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, itemTvWifiRiskMessageGetSummary);
        }
    }
}
