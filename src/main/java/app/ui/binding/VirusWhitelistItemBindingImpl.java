/*
 * Binding for one whitelist row that binds no data. It finds the root plus the icon, name and
 * delete views by id, hands the three to the base binding, and clears the root's tag.
 * executeBindings only resets the dirty flag, so whoever shows a row sets the icon, the name and
 * the delete click directly.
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

public class VirusWhitelistItemBindingImpl extends AbstractVirusWhitelistItemBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 come from ids and slot 0 is the root, which gives the count of 4 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.virus_whitelist_app_icon, 1);
    sViewsWithIds.put(R.id.virus_whitelist_app_name, 2);
    sViewsWithIds.put(R.id.virus_whitelist_delete, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public VirusWhitelistItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private VirusWhitelistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Here slot order and the base constructor's order coincide: icon, name, delete.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables; hasPendingBindings stays true until
        // the next executeBindings.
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
    // There is nothing to bind, so a pass only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
