/*
 * Maps the result panel into the fields of FileSizeResultBinding and binds no variables.
 * mapBindings returns seven slots: slot 0 is the root, passed on as resultContainer, and slots 1
 * to 6 come from the id table. An instance can sit in slot 6 of DuplicateFileScanBindingImpl,
 * which forwards invalidateAll and executeBindings to it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belreria.lib.widget.TreeListView;
import com.easycleaner.cleaner.R;

/**
 * Binds the duplicate-file result panel. Its root is the result container.
 */
public class FileSizeResultBindingImpl extends FileSizeResultBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The ids fill slots 1 to 6 in the order the constructor casts them, so changing one here
    // means changing its cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_duplicate_size_value, 1);
    sViewsWithIds.put(R.id.tv_duplicate_size_unit, 2);
    sViewsWithIds.put(R.id.tv_smart_select, 3);
    sViewsWithIds.put(R.id.tree_duplicate_list, 4);
    sViewsWithIds.put(R.id.ll_clean_bar, 5);
    sViewsWithIds.put(R.id.btn_duplicate_delete, 6);
  }

  public FileSizeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 7 is the six mapped ids plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FileSizeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TreeListView) bindings[4]
        , (LinearLayout) bindings[5]
        , (Button) bindings[6]
        );
    // The root's plain tag is cleared before setRootTag attaches this binding to it.
    this.resultContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
