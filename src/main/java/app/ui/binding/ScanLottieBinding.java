/*
 * Ties a scan screen with a ConstraintLayout root to two included child bindings, a tree-style
 * result layout and an animation layout, plus the views found by id. No variables are bound here.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings pass through to both
 * children, and onFieldChange turns a change reported by either child into its own dirty bit. Both
 * children are registered with setContainedBinding before the constructor's first invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.easycleaner.cleaner.R;

public class ScanLottieBinding extends AbstractScanLottieBinding {
  @Nullable
  public static final IncludedLayouts INCLUDED_LAYOUTS;

  static {
    // The layout has seven slots. The include list lives on root slot 0 and places the file scan
    // result layout in slot 2 and the clean-animation layout in slot 3.
    INCLUDED_LAYOUTS = new IncludedLayouts(7);
    INCLUDED_LAYOUTS.setIncludes(0, 
        new String[] {"layout_file_scan_result", "layout_clean_anim"},
        new int[] {2, 3},
        new int[] {R.layout.layout_file_scan_result, R.layout.layout_clean_anim});
  }

  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    // Id-only views take slots 1 and 4 to 6. The view with id toolbar in slot 1 becomes
    // bottomView, and the included layout in slot 3 supplies the toolbar binding.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 1);
    VIEW_ID_MAP.put(R.id.cl_scan_container, 4);
    VIEW_ID_MAP.put(R.id.scanAnimLottie, 5);
    VIEW_ID_MAP.put(R.id.tv_big_file_scanning, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout scanRoot;

  public ScanLottieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_MAP));
  }
  private ScanLottieBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Two local fields, 0 for the toolbar and 1 for the result layout, match the cases in
    // onFieldChange. The argument order follows the superclass constructor.
    super(bindingComponent, root, 2
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (LottieLayoutBinding) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (AbstractTreeListBinding) bindings[2]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    // Each setContainedBinding call links a child to this binding as its parent. The toolbar is
    // linked here and the result layout after the root tag is cleared.
    setContainedBinding(this.toolbar);
    this.scanRoot = (ConstraintLayout) bindings[0];
    this.scanRoot.setTag(null);
    setContainedBinding(this.resultLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit. 0x1 and 0x2 record changes reported by the toolbar and the
      // result layout.
      mDirtyFlags = 0x4L;
    }
    // Both children are invalidated too, so a full refresh rebinds their views as well.
    resultLayout.invalidateAll();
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
    // Pending work in either child keeps the whole screen reported as pending.
    if (resultLayout.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared: the call reports success for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    resultLayout.setLifecycleOwner(lifecycleOwner);
    // The lifecycle owner is passed to both children so they follow the same lifecycle as the
    // parent.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 dispatches to the toolbar handler and 1 to the result layout handler. Unknown
    // ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((LottieLayoutBinding) object, fieldId);
      case 1 :
        return onChangeResultLayout((AbstractTreeListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(LottieLayoutBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeResultLayout(AbstractTreeListBinding ResultLayout, int fieldId) {
    // Only field id 0 sets bit 0x2 and is reported as handled. Any other field id returns false.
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
    // The own flags are cleared, then the result layout binds before the toolbar.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(resultLayout);
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
