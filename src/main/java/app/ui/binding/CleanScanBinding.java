/*
 * Concrete binding for the scan-and-clean layout, which has no bindable variables. The public
 * constructor maps the inflated tree into a nine-slot array using sViewsWithIds, and the private
 * constructor casts each slot to the base class's view fields. The dirty-flag methods only track
 * whether the first rebind is still pending, because executeBindings has nothing to write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

public class CleanScanBinding extends CleanScanBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each layout view id to its slot in the array that mapBindings fills; slot 0 is the
    // root, so these ids take slots 1 to 8 and the array size passed below is 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.process_clean_lottie, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.rl_scan_header, 4);
    sViewsWithIds.put(R.id.scanLottieView, 5);
    sViewsWithIds.put(R.id.tvScanning, 6);
    sViewsWithIds.put(R.id.tvAppName, 7);
    sViewsWithIds.put(R.id.scrollRecyclerView, 8);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public CleanScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CleanScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The 0 is the count of observed local fields, which matches onFieldChange never reporting a
    // change. Each slot number must match the static map; for example, R.id.rl_scan_header was put
    // at 4, so bindings[4] is cast to RelativeLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (LottieAnimationView) bindings[2]
        , (RelativeLayout) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (AutoHorizontalScrollRecyclerView) bindings[8]
        , (View) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's layout tag before setRootTag stores this binding on the root view, so the
    // view can later be mapped back to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x1 is the only flag; setting it makes hasPendingBindings return true until
            // executeBindings clears it on the scheduled rebind.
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
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
