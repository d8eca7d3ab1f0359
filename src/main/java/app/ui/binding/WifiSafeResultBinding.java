/*
 * Maps the Wi-Fi safety result layout onto CleanResultBaseBinding's list and done button, and
 * accepts one variable, the WifiSafeResultPresenter. setVariable with id 5, or a direct setResult
 * call, stores it in mResult, sets bit 0x1, notifies id 5 and schedules a pass; invalidateAll sets
 * bit 0x2 instead. executeBindings clears both bits without reading mResult.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.ui.WifiSafeResultPresenter;
import com.easycleaner.cleaner.R;

/**
 * Binds the Wi-Fi safety result layout and holds its presenter.
 */
public class WifiSafeResultBinding extends CleanResultBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_wifi_result, 1);
    sViewsWithIds.put(R.id.btn_wifi_result_done, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public WifiSafeResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private WifiSafeResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The base takes the done button before the list, so the slots go in as 2 then 1.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (RecyclerView) bindings[1]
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
    // Any other id returns false to say the variable is not used by this layout.
    if (5 == variableId) {
      setResult((WifiSafeResultPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(@Nullable WifiSafeResultPresenter Result) {
    this.mResult = Result;
    // Bit 0x1 is added to any bit already set rather than replacing it, so a pending invalidateAll
    // is not lost.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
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
      flag 0 (0x1L): result
      flag 1 (0x2L): null
  flag mapping end*/
}
