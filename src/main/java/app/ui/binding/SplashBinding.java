/*
 * Binding for the splash screen that binds no data. It locates the root plus eight views by id and
 * passes the eight to AbstractSplashBinding in that constructor's order. executeBindings only
 * clears the dirty flag, so callers show or hide the loading indicator, start button and legal
 * texts through the base class fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;

public class SplashBinding extends AbstractSplashBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 8 come from ids and slot 0 is the root, so mapBindings is asked for 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivSplashIcon, 1);
    sViewsWithIds.put(R.id.tvAppName, 2);
    sViewsWithIds.put(R.id.splashLoading, 3);
    sViewsWithIds.put(R.id.frBtnContainer, 4);
    sViewsWithIds.put(R.id.btnStart, 5);
    sViewsWithIds.put(R.id.intervalView, 6);
    sViewsWithIds.put(R.id.tvTermOfUse, 7);
    sViewsWithIds.put(R.id.tvPrivacyPolicy, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order matches the base constructor, not slot order; for example, tvPrivacyPolicy (slot
    // 8) comes before tvTermOfUse (slot 7) because the base constructor lists privacy first.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (FrameLayout) bindings[4]
        , (View) bindings[6]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        );
    // The root is kept as mboundView0, and its tag is cleared after lookup.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables; it keeps hasPendingBindings true until
        // executeBindings runs.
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
