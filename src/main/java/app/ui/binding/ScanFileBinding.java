/*
 * Ties a file-scan screen's root view to two included child bindings, a scan result list and an
 * animation layout, plus the views found by id around them. No variables are bound here. The class
 * keeps the children in step: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all reach both children, and onFieldChange turns a change reported by either
 * child into its own dirty bit. The constructor registers the children with setContainedBinding
 * before its first invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.easycleaner.cleaner.R;

public class ScanFileBinding extends AbstractScanFileBinding {
  @Nullable
  public static final IncludedLayouts INCLUDED_LAYOUTS;

  static {
    // There are seven slots in all. Root slot 0 includes the scan-result list layout into slot 2
    // and the clean-animation layout into slot 3, so mapBindings places their bindings there.
    INCLUDED_LAYOUTS = new IncludedLayouts(7);
    INCLUDED_LAYOUTS.setIncludes(0, 
        new String[] {"layout_file_recyclerview_scan_result", "layout_clean_anim"},
        new int[] {2, 3},
        new int[] {R.layout.layout_file_recyclerview_scan_result, R.layout.layout_clean_anim});
  }

  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    // Plain id lookups fill slots 1 and 4 to 6. Slot 1, the view with id toolbar, is passed on as
    // anchorView, while the toolbar binding comes from the included layout in slot 3.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 1);
    VIEW_ID_MAP.put(R.id.cl_scan_container, 4);
    VIEW_ID_MAP.put(R.id.scanAnimLottie, 5);
    VIEW_ID_MAP.put(R.id.tv_big_file_scanning, 6);
  }

  // views
  @NonNull
  public final RelativeLayout scanRoot;

  public ScanFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private ScanFileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // A local field count of 2 lets the two included bindings be watched as local fields 0 and 1,
    // which are the cases onFieldChange handles.
    super(bindingComponent, root, 2
        , (LottieLayoutBinding) bindings[3]
        , (AbstractScanResultListBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // setContainedBinding links each child to this binding as its parent.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.scanResultList);
    this.scanRoot = (RelativeLayout) bindings[0];
    this.scanRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is this binding's own invalidate bit. 0x1 and 0x2 mark changes reported by the toolbar
      // and by the result list.
      mDirtyFlags = 0x4L;
    }
    // The children are invalidated as well, so a full refresh reaches their views too.
    scanResultList.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child also counts, so the screen reports pending work until every part has bound.
    if (scanResultList.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables: any id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    scanResultList.setLifecycleOwner(lifecycleOwner);
    // Both children get the same owner as the parent.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids follow the watch order, 0 for the toolbar and 1 for the result list. Any
    // other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LottieLayoutBinding) object, fieldId);
      case 1 :
        return onChangeScanResultList((AbstractScanResultListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LottieLayoutBinding Toolbar, int fieldId) {
    // Only field id 0 sets the dirty bit and returns true. Other field ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeScanResultList(AbstractScanResultListBinding ScanResultList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The own flags are cleared first. Then each child runs its own binding pass through
    // executeBindingsOn, the result list before the toolbar.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(scanResultList);
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
