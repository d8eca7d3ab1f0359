/*
 * Binds one tool-list title row to a ToolMenuItem. A variable set through setVariable or setInfo
 * marks the binding dirty, and the next binding pass writes the item's title resource into the
 * text view. A new item raises flag 0x1 and invalidateAll raises 0x2; either one triggers the
 * write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.tools.menu.ToolMenuItem;
import com.easycleaner.cleaner.R;

/**
 * Binds a title row of the tool list to its menu item title.
 */
public class InfoTextBinding extends PropertyBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tool_title, 1);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public InfoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private InfoTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Only id 3 is accepted; any other id returns false and leaves mInfo unchanged.
    if (3 == variableId) {
      setInfo((ToolMenuItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable ToolMenuItem Info) {
    this.mInfo = Info;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll, so both flags can be set at once.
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
    ToolMenuItem info = mInfo;

    // Example: after construction the flags are 0x2, and setInfo makes them 0x3. Since 0x3 & 0x3
    // is nonzero, the title is set once and the flags drop to 0. A null item skips the write, and
    // the text keeps its last value.
    if ((dirtyFlags & 0x3L) != 0 && info != null) {
      this.titleText.setText(info.getTitleRes());
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): info
      flag 1 (0x2L): null
  flag mapping end*/
}
