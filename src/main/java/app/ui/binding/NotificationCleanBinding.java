/*
 * Binding for the notification-cleaning screen that binds no data. The constructor looks up nine
 * views, the root plus eight found by id through sViewsWithIds, and hands them to the base
 * binding. executeBindings only clears the dirty flag, so screen code drives the list, button,
 * animation and empty-state views directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

public class NotificationCleanBinding extends MainScreenBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each layout id to its slot in the bindings array. Slot 0 is the root, so these run from
    // 1 to 8 and mapBindings is asked for 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_nc_note, 2);
    sViewsWithIds.put(R.id.rv_nc, 3);
    sViewsWithIds.put(R.id.btn_fc5_clear_all, 4);
    sViewsWithIds.put(R.id.fl_lav_nc_clear, 5);
    sViewsWithIds.put(R.id.lav_nc_clear, 6);
    sViewsWithIds.put(R.id.rl_empty_container, 7);
    sViewsWithIds.put(R.id.iv_empty_icon, 8);
  }

  public NotificationCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private NotificationCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are reordered from slot order into the base constructor's parameter order; for
    // example, slot 4 (the button) goes first and slot 0, the root, second.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[8]
        , (LottieAnimationView) bindings[6]
        , (RelativeLayout) bindings[7]
        , (RecyclerView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[2]
        );
    // The root, slot 0, is the only view here found by tag rather than id, so only its tag is
    // cleared.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables; it keeps hasPendingBindings true until
        // the first executeBindings.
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
    // There are no expressions to evaluate, so a pass only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
