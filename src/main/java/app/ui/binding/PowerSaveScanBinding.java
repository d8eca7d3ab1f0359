/*
 * Maps the power-save scan layout onto the view fields of CleanPageBinding and binds no variables.
 * The public constructor runs mapBindings once over the inflated tree into a seven-slot array:
 * slot 0 is the root, and slots 1 to 6 come from sViewsWithIds. The private constructor casts each
 * slot to its view type for the base. The other methods only set, test and clear mDirtyFlags,
 * since no view depends on data.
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

import app.core.main.databinding.CleanPageBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;
import com.easycleaner.cleaner.R;

/**
 * Binds the power-save layout.
 */
public class PowerSaveScanBinding extends CleanPageBinding {
  /**
   * Maps each layout id to a slot in the mapped array; every slot must match the cast applied to
   * it below and stay under the count of 7.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.process_clean_lottie, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.rl_scan_header, 3);
    sViewsWithIds.put(R.id.scanLottieView, 4);
    sViewsWithIds.put(R.id.tvAppName, 5);
    sViewsWithIds.put(R.id.scrollRecyclerView, 6);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  public PowerSaveScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PowerSaveScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Slots reach the base in its own argument order, not slot order: R.id.tvAppName sits in slot
    // 5 and is passed last as the TextView.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (LottieAnimationView) bindings[1]
        , (RelativeLayout) bindings[3]
        , (LottieAnimationView) bindings[4]
        , (AutoHorizontalScrollRecyclerView) bindings[6]
        , (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root so it can be found again from that view.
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
