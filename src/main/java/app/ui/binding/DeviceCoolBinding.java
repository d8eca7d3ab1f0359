/*
 * Maps the device cooler layout's views into fields once, at construction, and carries no bindable
 * variables, so its binding pass only clears a dirty flag. The public constructor has mapBindings
 * fill a four-slot array, and the private one casts each slot to its field. It then tags the root
 * and schedules a first rebind. hasPendingBindings reports true until executeBindings has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

/**
 * Binds the device cooler layout: the cooling animation, the container the app icons fly in
 * and the status text.
 */
public class DeviceCoolBinding extends ViewDataBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 is not mapped here; it
    // is cast to the root ConstraintLayout in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_cool_container, 1);
    sViewsWithIds.put(R.id.lav_device_cool, 2);
    sViewsWithIds.put(R.id.tv_cool_status, 3);
  }

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public DeviceCoolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 must equal the highest slot used plus one: the ids fill slots 1 to 3 and the
    // root takes 0. A smaller count would make the array too short for those indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DeviceCoolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.container = (RelativeLayout) bindings[1];
    this.lottieView = (LottieAnimationView) bindings[2];
    this.statusText = (TextView) bindings[3];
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
