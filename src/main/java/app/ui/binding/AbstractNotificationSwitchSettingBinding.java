/*
 * Base binding for the notification-switch settings screen. It holds the switch, the settings
 * list, a transparent overlay view and the toolbar. NotificationSwitchSettingBinding passes these
 * in from its inflated layout and keeps the switch in step with the stored setting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractNotificationSwitchSettingBinding extends ViewDataBinding {
  @NonNull
  public final View ncSettingTransparent;

  @NonNull
  public final RecyclerView rvNcSetting;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final View toolbar;

  public AbstractNotificationSwitchSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSwSetting, View ncSettingTransparent,
      RecyclerView rvNcSetting, SwitchCompat notificationSwitch, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ncSettingTransparent = ncSettingTransparent;
    this.rvNcSetting = rvNcSetting;
    this.notificationSwitch = notificationSwitch;
    this.toolbar = toolbar;
  }
}
