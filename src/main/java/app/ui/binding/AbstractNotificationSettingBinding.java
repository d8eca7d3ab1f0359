/*
 * Holds final references to the settings screen's switcher views and one divider. A subclass
 * constructor fills them once by passing in the inflated views. Callers read the public fields
 * directly. Nothing here binds data or tracks dirty state, so all update logic lives in the
 * ViewDataBinding subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belreria.cleaner.function.ui.ItemSettingSwitcher;

/**
 * Base for the settings layout: the setting switchers and the last divider. The constructor
 * takes the toolbar and the other dividers but stores none of them.
 */
public abstract class AbstractNotificationSettingBinding extends ViewDataBinding {
  @NonNull
  public final View divider6;

  @NonNull
  public final ItemSettingSwitcher notificationSwitcher;

  @NonNull
  public final ItemSettingSwitcher switcherCheckForUpdate;

  @NonNull
  public final ItemSettingSwitcher switcherFeedback;

  @NonNull
  public final ItemSettingSwitcher switcherFiveStarRate;

  @NonNull
  public final ItemSettingSwitcher switcherMaxAdTest;

  @NonNull
  public final ItemSettingSwitcher switcherPrivacyPolicy;

  @NonNull
  public final ItemSettingSwitcher switcherTermsOfUse;

  @NonNull
  public final ItemSettingSwitcher switcherWallpaperBoost;

  /**
   * The parameters arrive in a fixed order that the subclass must match. The eight switchers share
   * one type, so swapping two of them still compiles but wires the wrong view to each field.
   */
  public AbstractNotificationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1,
      View divider2,
      View divider3,
      View divider4,
      View divider5,
      View divider6,
      ItemSettingSwitcher notificationSwitcher,
      ItemSettingSwitcher switcherCheckForUpdate,
      ItemSettingSwitcher switcherFeedback,
      ItemSettingSwitcher switcherFiveStarRate,
      ItemSettingSwitcher switcherMaxAdTest,
      ItemSettingSwitcher switcherPrivacyPolicy,
      ItemSettingSwitcher switcherTermsOfUse,
      ItemSettingSwitcher switcherWallpaperBoost,
      View toolbar) {
    // Java requires super to run first. It hands the binding component, root and local field count
    // to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider6 = divider6;
    this.notificationSwitcher = notificationSwitcher;
    this.switcherCheckForUpdate = switcherCheckForUpdate;
    this.switcherFeedback = switcherFeedback;
    this.switcherFiveStarRate = switcherFiveStarRate;
    this.switcherMaxAdTest = switcherMaxAdTest;
    this.switcherPrivacyPolicy = switcherPrivacyPolicy;
    this.switcherTermsOfUse = switcherTermsOfUse;
    this.switcherWallpaperBoost = switcherWallpaperBoost;
  }
}
