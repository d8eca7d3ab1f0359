/*
 * Concrete binding for the main screen, with no bound variables. mapBindings fills a five-slot
 * array; the base class takes the pager, navigation and tip views, and this class keeps the root
 * ConstraintLayout and the inner LinearLayout. The dirty flag only records that the first rebind
 * is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.easycleaner.cleaner.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belreria.cleaner.widget.NotificationPermissionTipView;

public class MainBinding extends MainBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The inner LinearLayout at slot 1 has no entry here, so mapBindings finds it by its binding
    // tag, which is why its tag is cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vp_main, 2);
    sViewsWithIds.put(R.id.bn_main, 3);
    sViewsWithIds.put(R.id.permissionTipView, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The slots are pager 2, navigation 3 and tip view 4, but the base constructor expects
    // navigation, tip view, then pager, so the indices appear out of order.
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[3]
        , (NotificationPermissionTipView) bindings[4]
        , (ViewPager2) bindings[2]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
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
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
