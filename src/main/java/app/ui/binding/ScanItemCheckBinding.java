/*
 * Fills one notification-whitelist row from an AppInfo. setItem stores the item, sets bit 0x1 and
 * schedules a pass, while invalidateAll sets bit 0x2 so that a pass runs even before any item
 * arrives. executeBindings takes and clears both bits at once, then copies the icon, app name and
 * isWhite into the icon view, title and check box. The three views come from a four-slot
 * mapBindings array passed to CheckItemBaseBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.util4.AppInfo;
import com.easycleaner.cleaner.R;

/**
 * Binds one app row of the notification whitelist: icon, name and the whitelist check box.
 */
public class ScanItemCheckBinding extends CheckItemBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_white_list_icon, 1);
    sViewsWithIds.put(R.id.cb_white_list, 2);
    sViewsWithIds.put(R.id.tv_white_list_name, 3);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ScanItemCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ScanItemCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (AppCompatCheckBox) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
    // Only id 3, the same id setItem notifies, is accepted; any other id returns false to say the
    // variable is not used here.
    if (3 == variableId) {
      setItem((AppInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable AppInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear of the change first, then requestRebind schedules the pass
    // that shows the new item.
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
      // Taking and clearing the flags under one lock means a setItem arriving during the pass sets
      // a new bit and gets a pass of its own.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AppInfo item = mItem;
    android.graphics.drawable.Drawable itemIcon = null;
    String itemAppName = null;
    boolean itemIsWhite = false;

    // Mask 0x3 covers both bits. After setItem alone, dirtyFlags is 0x1, so the row refreshes;
    // with a null item the icon and title are cleared and the box is unchecked.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        itemIcon = item.icon;
        itemAppName = item.appName;
        itemIsWhite = item.isWhite;
      }
      this.icon.setImageDrawable(itemIcon);
      this.titleText.setText(itemAppName);
      this.checkBox.setChecked(itemIsWhite);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
