/*
 * Binding for the settings screen that binds no data. It maps fifteen layout ids to slots 1 to 15
 * of a sixteen-slot bindings array, with slot 0 being the root RelativeLayout. It passes six
 * dividers, eight ItemSettingSwitcher rows and the toolbar to the base binding. Because
 * executeBindings only clears the dirty flag, all switcher state and click handling happen outside
 * this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.ItemSettingSwitcher;

public class NotificationSettingBinding extends AbstractNotificationSettingBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The count given to mapBindings must stay one more than the highest slot, 15 + 1 = 16; a
    // larger slot would fall outside the array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.notificationSwitcher, 2);
    sViewsWithIds.put(R.id.divider1, 3);
    sViewsWithIds.put(R.id.switcher_wallpaper_boost, 4);
    sViewsWithIds.put(R.id.switcher_five_star_rate, 5);
    sViewsWithIds.put(R.id.divider2, 6);
    sViewsWithIds.put(R.id.switcher_feedback, 7);
    sViewsWithIds.put(R.id.divider3, 8);
    sViewsWithIds.put(R.id.switcher_check_for_update, 9);
    sViewsWithIds.put(R.id.divider4, 10);
    sViewsWithIds.put(R.id.switcher_privacy_policy, 11);
    sViewsWithIds.put(R.id.divider5, 12);
    sViewsWithIds.put(R.id.switcher_terms_of_use, 13);
    sViewsWithIds.put(R.id.divider6, 14);
    sViewsWithIds.put(R.id.switcher_max_ad_test, 15);
  }

  // views
  @NonNull
  public final RelativeLayout mboundView0;

  public NotificationSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private NotificationSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. First come the dividers
    // (slots 3, 6, 8, 10, 12, 14), then the switchers, starting with slot 2 (notificationSwitcher)
    // and ending with slot 4, and finally the toolbar at slot 1.
    super(bindingComponent, root, 0
        , (View) bindings[3]
        , (View) bindings[6]
        , (View) bindings[8]
        , (View) bindings[10]
        , (View) bindings[12]
        , (View) bindings[14]
        , (ItemSettingSwitcher) bindings[2]
        , (ItemSettingSwitcher) bindings[9]
        , (ItemSettingSwitcher) bindings[7]
        , (ItemSettingSwitcher) bindings[5]
        , (ItemSettingSwitcher) bindings[15]
        , (ItemSettingSwitcher) bindings[11]
        , (ItemSettingSwitcher) bindings[13]
        , (ItemSettingSwitcher) bindings[4]
        , (View) bindings[1]
        );
    // The root is kept as mboundView0, and its tag is cleared after lookup.
    this.mboundView0 = (RelativeLayout) bindings[0];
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
    // There is nothing to compute, so a pass only resets the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
