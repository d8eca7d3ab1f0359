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
public class CleanScanBinding2 extends CleanPageBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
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

  public CleanScanBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CleanScanBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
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
    this.rootLayout.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
