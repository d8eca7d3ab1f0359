/*
 * Binds a scan result list layout that has no variables. Its root RelativeLayout and the header,
 * texts, list and clear button are found in one mapBindings pass. The dirty flags only track
 * whether a bind is still due, and executeBindings simply clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

public class ScanResultListBinding extends AbstractScanResultListBinding {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    // Id lookups fill slots 1 to 6, for example the clear button in slot 6 and the RecyclerView in
    // slot 5. Slot 0 is the root, so seven slots are asked for.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.scan_result_header, 1);
    VIEW_ID_MAP.put(R.id.tv_header_size, 2);
    VIEW_ID_MAP.put(R.id.tv_header_unit, 3);
    VIEW_ID_MAP.put(R.id.tv_to_clean_up, 4);
    VIEW_ID_MAP.put(R.id.scan_result_list, 5);
    VIEW_ID_MAP.put(R.id.btn_clear, 6);
  }

  public ScanResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
  }
  private ScanResultListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // A local field count of 0 means nothing here is observed. The argument order must follow the
    // superclass constructor.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Only the root carries a lookup tag, so it is the only view cleared before invalidateAll
    // schedules the first bind.
    this.listContainer.setTag(null);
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
    // Every id is reported as accepted, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so clearing the flags is all a pass does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
