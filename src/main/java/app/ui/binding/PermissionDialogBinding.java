/*
 * Maps the permission dialog layout into the four view fields of its InfoBaseBinding base and
 * binds no variables. mapBindings returns five slots: the root ConstraintLayout at 0, then the
 * message, title, close icon and positive button at 1 to 4, passed to super in that order.
 * Construction tags the root and schedules one pass that only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

/**
 * Binds the permission dialog layout.
 */
public class PermissionDialogBinding extends InfoBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // PermissionDialog shows the description in primaryText, the title in secondaryText and the
    // button's text, with its click, in detailText.
    sViewsWithIds.put(R.id.tv_permission_message, 1);
    sViewsWithIds.put(R.id.tv_permission_title, 2);
    sViewsWithIds.put(R.id.iv_permission_close, 3);
    sViewsWithIds.put(R.id.tv_permission_positive, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public PermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the four mapped ids plus the root slot; it must cover the highest index used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PermissionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The argument order decides which base field each view lands in. Reordering the id table
    // without the casts would put the views into other fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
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
