/*
 * Two dirty bits drive the row: 0x1 when a model is set and 0x2 for a full refresh.
 * executeBindings copies the model's icon and title resource ids into the views when either bit is
 * set. It attaches mCallback1 to the row only on a full refresh, because the click path reads
 * mItemModel at click time and needs no new listener when the model changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belreria.cleaner.generated.callback.OnClickListener;

import app.tools.menu.ToolMenuItem;

/**
 * Binds a menu row. The icon and label come from a ToolMenuItem, and a click anywhere on the row is
 * forwarded to that item.
 */
public class ItemBinding extends ItemBaseBinding implements OnClickListener.Listener {
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final View.OnClickListener mCallback1;

  public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No id map is passed, so all three slots (root 0, icon 1 and label 2) are found by their
    // binding tags, which the constructor then clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.iconImage.setTag(null);
    this.labelText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted; any other id returns false, so callers can tell the variable
    // is not part of this layout.
    if (3 == variableId) {
      setItemModel((ToolMenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(@Nullable ToolMenuItem ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // ORs in bit 0x1 so that a pending full-refresh bit 0x2 from invalidateAll is kept.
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
    ToolMenuItem itemModel = mItemModel;
    int itemModelToolIcon = 0;
    int itemModelGetTitleRes = 0;

    // Mask 0x3 covers both bits. For example, setItemModel on an idle binding leaves the flags at
    // 0x1: 0x1 & 0x3 refreshes the icon and label, while 0x1 & 0x2 is 0, so the listener is not
    // set again.
    if ((dirtyFlags & 0x3L) != 0) {

      if (itemModel != null) {
        // read itemModel.toolIcon
        itemModelToolIcon = itemModel.getToolIcon();
        // read itemModel.titleRes
        itemModelGetTitleRes = itemModel.getTitleRes();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.iconImage.setImageResource(itemModelToolIcon);
      this.labelText.setText(itemModelGetTitleRes);
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.rootLayout.setOnClickListener(mCallback1);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // itemModel != null
    boolean itemModelJavaLangObjectNull = false;
    // itemModel
    ToolMenuItem itemModel = mItemModel;



    // mItemModel was copied to a local first, so a concurrent setItemModel cannot make it null
    // between this check and the onClick call.
    itemModelJavaLangObjectNull = (itemModel) != (null);
    if (itemModelJavaLangObjectNull) {



      itemModel.onClick(false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemModel
      flag 1 (0x2L): null
    flag mapping end*/
}
