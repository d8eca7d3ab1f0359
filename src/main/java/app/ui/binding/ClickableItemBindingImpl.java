/*
 * Binds a ToolMenuItem to a clickable menu row. setItem stores the item and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings uses those bits to decide whether to refresh the
 * icon and title and whether to attach the click listener. The listener is built once with this
 * binding as its callback, and onItemClick forwards a click to whichever item is bound at that
 * moment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.tools.menu.ToolMenuItem;
import ui.click.ClickListener;

public class ClickableItemBindingImpl extends AbstractClickableItemBinding implements ClickListener.ClickCallback {

    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ClickableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: root layout at index 0, icon at 1, title at 2. No id table is given, so
        // they are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ClickableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the item variable; any other id returns false.
        if (3 == variableId) {
            setItem((ToolMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ToolMenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags, so no
            // change is lost.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolMenuItem item = mItem;
        int itemHomeIcon = 0;
        int itemTitleRes = 0;

        // The 0x3 mask means either an item change or a full refresh rereads the item; with a null
        // item both resource ids stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemHomeIcon = item.getHomeIcon();
                    itemTitleRes = item.getTitleRes();
                }
        }
        // Only the full-refresh bit attaches the listener. A plain setItem (flags 0x1) skips this
        // and keeps the listener already attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setItem alone the flags are 0x1, so these lines run but the listener
            // line does not; after invalidateAll (0x2) both run.
            this.icon.setImageResource(itemHomeIcon);
            this.title.setText(itemTitleRes);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The field is read at click time, so the click goes to the current item. Clicks with no
        // item bound are ignored, and sourceId is not checked because this row has only one
        // listener.
        ToolMenuItem item = mItem;
        if (item != null) {
            item.onClick(true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
