/*
 * Maps the Wi-Fi permission dialog onto DialogBindingBase's allow button and close icon.
 * mapBindings fills three slots: the root at 0, the button at 1 and the icon at 2. The private
 * constructor passes slots 1 and 2 to the base in that order. Nothing is bound, so mDirtyFlags
 * only records whether the one empty pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

/**
 * Binds the Wi-Fi permission dialog layout.
 */
public class WifiDialogBinding extends DialogBindingBase {
  /**
   * Slot numbers must match the casts below: slot 1 is cast to Button and slot 2 to ImageView, and
   * both stay under the count of 3.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_wifi_permission_allow, 1);
    sViewsWithIds.put(R.id.iv_wifi_permission_close, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public WifiDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private WifiDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a pass instead of running it, so hasPendingBindings reports true until then.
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
