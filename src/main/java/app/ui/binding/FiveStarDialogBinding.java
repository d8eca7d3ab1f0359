/*
 * Concrete binding for the rating dialog layout. mapBindings fills a four-slot array from the root
 * view and sViewsWithIds, and the private constructor hands slots 1 to 3 to the base class while
 * keeping slot 0 as the FrameLayout root. The flag methods report one pending rebind until
 * executeBindings runs, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.FiveStarView;

public class FiveStarDialogBinding extends FiveStarDialogBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Gives the title, star bar and button slots 1 to 3; with the root in slot 0, the array passed
    // to mapBindings needs 4 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_title, 1);
    sViewsWithIds.put(R.id.starBar, 2);
    sViewsWithIds.put(R.id.btn_feedback_or_submit, 3);
  }

  @NonNull
  public final FrameLayout rootLayout;

  public FiveStarDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FiveStarDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The argument order follows the base constructor, not the slot order: the button comes from
    // slot 3, the title from slot 1 and the star bar from slot 2.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (TextView) bindings[1]
        , (FiveStarView) bindings[2]
    );
    this.rootLayout = (FrameLayout) bindings[0];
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
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
