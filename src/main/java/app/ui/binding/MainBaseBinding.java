/*
 * Abstract holder for the main screen that exposes the bottom navigation, the
 * notification-permission tip view and the ViewPager2 as final fields. A subclass passes the views
 * it located in the inflated layout, and the constructor stores them right after the shared
 * ViewDataBinding setup, so the fields are ready as soon as the subclass constructor returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belreria.cleaner.widget.NotificationPermissionTipView;

public abstract class MainBaseBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final NotificationPermissionTipView permissionTipView;

  @NonNull
  public final ViewPager2 viewPager;

  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation,
      NotificationPermissionTipView permissionTipView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.permissionTipView = permissionTipView;
    this.viewPager = viewPager;
  }
}
