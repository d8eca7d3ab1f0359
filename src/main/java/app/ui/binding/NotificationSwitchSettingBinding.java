/*
 * Binding for the notification-cleaning settings screen, whose only bound value is the switch.
 * When bit 0x1 is set, executeBindings checks or unchecks the switch from
 * AppSettings.isNotificationClearEnabled(). The other views come from the id table and are only
 * handed to the base binding. There are no variables, so the switch rereads the setting only after
 * construction or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppSettings;

import com.easycleaner.cleaner.R;

public class NotificationSwitchSettingBinding extends AbstractNotificationSwitchSettingBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1 is absent from the table: the switch is the view carrying a binding expression, so it
    // is found by its tag. Slots 2 to 5 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.ll_sw_setting, 3);
    sViewsWithIds.put(R.id.rv_nc_setting, 4);
    sViewsWithIds.put(R.id.nc_setting_transparent, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public NotificationSwitchSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private NotificationSwitchSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order; slot 1, the switch, is fourth.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (View) bindings[5]
        , (RecyclerView) bindings[4]
        , (SwitchCompat) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The switch's lookup tag is cleared just as the root's is.
    this.notificationSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting this bit is the only way the next executeBindings rereads the setting. After the
        // stored setting changes elsewhere, call invalidateAll to refresh the switch.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset under the lock, so an invalidateAll arriving mid-pass leaves its bit
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The constructor's invalidateAll guarantees the first pass sets the switch. The adapter only
    // calls setChecked when the state differs, so an unchanged setting does not re-fire the
    // switch's change listener.
    if ((dirtyFlags & 0x1L) != 0) {
        // switch reflects the stored notification setting
        CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, AppSettings.isNotificationClearEnabled());
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
