/*
 * Builds the duplicate-file screen binding from an inflated root and keeps its two included
 * layouts in step with it. mapBindings fills an eight-slot array: slot 0 is the root, slots 1 to 5
 * are plain views, and slots 6 and 7 are bindings for the included result and cleaning layouts.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are all forwarded to
 * both children, so the screen stays pending while either child is.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

/**
 * Binds the duplicate-file layout with its included result panel and cleaning animation.
 */
public class DuplicateFileScanBindingImpl extends DuplicateFileScanBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The includes sit under the view at index 0. They name two layouts and place their bindings
    // in slots 6 and 7, and those indexes must match the casts in the constructor.
    sIncludes.setIncludes(0,
        new String[] {"layout_duplicate_file_scan_result", "layout_clean_anim"},
        new int[] {6, 7},
        new int[] {R.layout.layout_duplicate_file_scan_result, R.layout.layout_clean_anim});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_duplicate_scan, 1);
    sViewsWithIds.put(R.id.lav_duplicate_scan, 2);
    sViewsWithIds.put(R.id.tv_duplicate_found_count, 3);
    sViewsWithIds.put(R.id.tv_duplicate_scan_path, 4);
    sViewsWithIds.put(R.id.pb_duplicate_scan, 5);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public DuplicateFileScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DuplicateFileScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LottieAnimationView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[5]
        , (FileSizeResultBinding) bindings[6]
        , (LottieLayoutBinding) bindings[7]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registering each child as a contained binding routes a rebind the child requests through
    // this binding. The call must follow super, which assigned the fields.
    setContainedBinding(this.resultLayout);
    setContainedBinding(this.cleaningLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before this binding asks for a rebind, so the scheduled pass
    // finds them dirty too.
    resultLayout.invalidateAll();
    cleaningLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (resultLayout.hasPendingBindings()) {
      return true;
    }
    if (cleaningLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    resultLayout.setLifecycleOwner(owner);
    cleaningLayout.setLifecycleOwner(owner);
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
    // executeBindingsOn runs each child's pending bindings, if it has any, after this binding has
    // cleared its own flag.
    ViewDataBinding.executeBindingsOn(resultLayout);
    ViewDataBinding.executeBindingsOn(cleaningLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
