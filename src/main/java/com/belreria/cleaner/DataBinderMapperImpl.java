/*
 * Maps Android layout resource ids to data binding objects for the layouts in this module, and
 * maps view tag strings back to those ids. When a binding is requested for a single inflated root
 * view, getDataBinder looks up the resource id in sSparseResArray to get a local index from 1 to
 * 55. It then checks that the view's tag equals the exact string expected for that layout and
 * constructs the matching class from app.ui.binding. getLayoutId goes the other way, using
 * InnerLayoutIdLookup to turn a tag string into a resource id, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. All three tables are static and are filled in static
 * initializers when their class is initialized, so they hold their entries before any method here
 * reads them; collectDependencies adds one further mapper from the AndroidX base adapters library.
 */
package com.belreria.cleaner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the AndroidX DataBinderMapper whose overrides are called with layout ids, root views
 * and tag strings; a layout id it does not know gives null and a tag it does not know gives 0, so
 * a caller can tell a layout outside these tables apart from one listed here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Set SparseIntArray
    public static final SparseIntArray sSparseResArray = new SparseIntArray(55);

    static {
        // Local alias for the static field, so every put below fills that same array object.
        SparseIntArray sparseResArray = sSparseResArray;

        // Indexes are assigned in the sorted order of the layout names as strings, which is why
        // fc10, fc11 and fc12 come before fc1_junk_clean. Each index must match the case number
        // and tag string used for the same layout in getDataBinder, and each layout must also have
        // a key in InnerLayoutIdLookup.
        sparseResArray.put(R.layout.activity_fc10_whatsapp, 1);
        sparseResArray.put(R.layout.activity_fc11_virus_scan, 2);
        sparseResArray.put(R.layout.activity_fc12_residual, 3);
        sparseResArray.put(R.layout.activity_fc1_junk_clean, 4);
        sparseResArray.put(R.layout.activity_fc2_phone_boost, 5);
        sparseResArray.put(R.layout.activity_fc3_device_cooler, 6);
        sparseResArray.put(R.layout.activity_fc4_power_save, 7);
        sparseResArray.put(R.layout.activity_fc5_notification_clean, 8);
        sparseResArray.put(R.layout.activity_fc5_notification_clean_anim, 9);
        sparseResArray.put(R.layout.activity_fc5_notification_clean_setting, 10);
        sparseResArray.put(R.layout.activity_fc6_wifi_safe, 11);
        sparseResArray.put(R.layout.activity_fc6_wifi_safe_result, 12);
        sparseResArray.put(R.layout.activity_fc7_duplication_file, 13);
        sparseResArray.put(R.layout.activity_fc8_big_file, 14);
        sparseResArray.put(R.layout.activity_fc9_video_clean, 15);
        sparseResArray.put(R.layout.activity_feedback, 16);
        sparseResArray.put(R.layout.activity_function_result, 17);
        sparseResArray.put(R.layout.activity_main, 18);
        sparseResArray.put(R.layout.activity_permission_guide, 19);
        sparseResArray.put(R.layout.activity_policies_and_terms, 20);
        sparseResArray.put(R.layout.activity_recommend, 21);
        sparseResArray.put(R.layout.activity_setting, 22);
        sparseResArray.put(R.layout.activity_splash, 23);
        sparseResArray.put(R.layout.activity_virus_app_list, 24);
        sparseResArray.put(R.layout.activity_virus_result, 25);
        sparseResArray.put(R.layout.activity_virus_whitelist, 26);
        sparseResArray.put(R.layout.dialog_common, 27);
        sparseResArray.put(R.layout.dialog_confirm, 28);
        sparseResArray.put(R.layout.dialog_exit, 29);
        sparseResArray.put(R.layout.dialog_five_star, 30);
        sparseResArray.put(R.layout.dialog_permission, 31);
        sparseResArray.put(R.layout.dialog_wifi_permission, 32);
        sparseResArray.put(R.layout.fragment_home, 33);
        sparseResArray.put(R.layout.fragment_tool, 34);
        sparseResArray.put(R.layout.item_fc5_notification, 35);
        sparseResArray.put(R.layout.item_home, 36);
        sparseResArray.put(R.layout.item_junk_clean, 37);
        sparseResArray.put(R.layout.item_notification_white_list, 38);
        sparseResArray.put(R.layout.item_result_recommend_card, 39);
        sparseResArray.put(R.layout.item_result_small_ad, 40);
        sparseResArray.put(R.layout.item_scan_file_level1, 41);
        sparseResArray.put(R.layout.item_scan_file_level2, 42);
        sparseResArray.put(R.layout.item_tool, 43);
        sparseResArray.put(R.layout.item_tool_line, 44);
        sparseResArray.put(R.layout.item_tool_title, 45);
        sparseResArray.put(R.layout.item_video_clean_level2_layout, 46);
        sparseResArray.put(R.layout.item_virus_app_list, 47);
        sparseResArray.put(R.layout.item_virus_whitelist, 48);
        sparseResArray.put(R.layout.item_wifi_safe_result, 49);
        sparseResArray.put(R.layout.item_wifi_scan, 50);
        sparseResArray.put(R.layout.layout_clean_anim, 51);
        sparseResArray.put(R.layout.layout_duplicate_file_scan_result, 52);
        sparseResArray.put(R.layout.layout_file_recyclerview_scan_result, 53);
        sparseResArray.put(R.layout.layout_file_scan_result, 54);
        // 55 is the highest index. With the grouping in getDataBinder, indexes 1 to 50 fall in the
        // first group and 51 to 100 in the second, so a new index 56 would compute group 1 and
        // need its own case in the second inner switch.
        sparseResArray.put(R.layout.layout_file_type_dialog, 55);
    }

    /**
     * Resolves a binding for one inflated root view. A layout id missing from sSparseResArray
     * yields null, a known id whose view has no tag throws RuntimeException, and a known id with
     * any tag other than the expected string throws IllegalArgumentException naming the layout and
     * the received tag. For example, R.layout.activity_main maps to 18, and the view must carry
     * the tag layout/activity_main_0 to get a MainBinding; component is handed straight to the
     * binding constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Missing keys read as 0, so any layout id that is not in the table drops straight to the
        // final return null without touching the view.
        int localizedLayoutId = sSparseResArray.get(layoutId);
        // Only positive indexes enter the tag checks; 0 is the not-found value described at the
        // field.
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be in the table, so views of unknown
            // layouts are never required to have a tag.
            final Object tag = view.getTag();
            // A null tag fails here for every layout in the table, before any group or case is
            // chosen, and with RuntimeException rather than the IllegalArgumentException used for
            // a wrong tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Splits indexes into groups of 50 before switching on the exact value. (18 - 1) / 50
            // = 0 selects the first group, and (51 - 1) / 50 = 1 selects the second; subtracting 1
            // first keeps index 50 in group 0, since 49 / 50 = 0.
            switch ((localizedLayoutId - 1) / 50) {
                case 0: {
                    // Each case compares with equals called on the string literal, so a tag of
                    // another type, different text or a different numeric suffix fails the check,
                    // and a null tag could not reach here anyway.
                    switch (localizedLayoutId) {
                        case 1: {
                            if ("layout/activity_fc10_whatsapp_0".equals(tag)) {
                                return new app.ui.binding.ScanLottieBinding(component, view);
                            }
                            // Reached only when the tag is present but wrong for this layout; the
                            // message carries the layout name and the received tag, so the
                            // mismatch can be traced to the inflated view.
                            throw new IllegalArgumentException("The tag for activity_fc10_whatsapp is invalid. Received: " + tag);
                        }
                        case 2: {
                            if ("layout/activity_fc11_virus_scan_0".equals(tag)) {
                                return new app.ui.binding.VirusScanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc11_virus_scan is invalid. Received: " + tag);
                        }
                        case 3: {
                            if ("layout/activity_fc12_residual_0".equals(tag)) {
                                return new app.ui.binding.UninstallAnimBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc12_residual is invalid. Received: " + tag);
                        }
                        case 4: {
                            if ("layout/activity_fc1_junk_clean_0".equals(tag)) {
                                return new app.ui.binding.JunkScanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc1_junk_clean is invalid. Received: " + tag);
                        }
                        case 5: {
                            if ("layout/activity_fc2_phone_boost_0".equals(tag)) {
                                return new app.ui.binding.CleanScanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc2_phone_boost is invalid. Received: " + tag);
                        }
                        case 6: {
                            if ("layout/activity_fc3_device_cooler_0".equals(tag)) {
                                return new app.ui.binding.DeviceCoolBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc3_device_cooler is invalid. Received: " + tag);
                        }
                        case 7: {
                            if ("layout/activity_fc4_power_save_0".equals(tag)) {
                                return new app.ui.binding.PowerSaveScanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc4_power_save is invalid. Received: " + tag);
                        }
                        case 8: {
                            if ("layout/activity_fc5_notification_clean_0".equals(tag)) {
                                return new app.ui.binding.NotificationCleanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc5_notification_clean is invalid. Received: " + tag);
                        }
                        case 9: {
                            if ("layout/activity_fc5_notification_clean_anim_0".equals(tag)) {
                                return new app.ui.binding.Fc5CleanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc5_notification_clean_anim is invalid. Received: " + tag);
                        }
                        case 10: {
                            if ("layout/activity_fc5_notification_clean_setting_0".equals(tag)) {
                                return new app.ui.binding.NotificationSwitchSettingBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc5_notification_clean_setting is invalid. Received: " + tag);
                        }
                        case 11: {
                            if ("layout/activity_fc6_wifi_safe_0".equals(tag)) {
                                return new app.ui.binding.WifiSafeStatusBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc6_wifi_safe is invalid. Received: " + tag);
                        }
                        case 12: {
                            if ("layout/activity_fc6_wifi_safe_result_0".equals(tag)) {
                                return new app.ui.binding.WifiSafeResultBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc6_wifi_safe_result is invalid. Received: " + tag);
                        }
                        case 13: {
                            if ("layout/activity_fc7_duplication_file_0".equals(tag)) {
                                return new app.ui.binding.DuplicateFileScanBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc7_duplication_file is invalid. Received: " + tag);
                        }
                        case 14: {
                            if ("layout/activity_fc8_big_file_0".equals(tag)) {
                                return new app.ui.binding.ScanFileBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc8_big_file is invalid. Received: " + tag);
                        }
                        case 15: {
                            if ("layout/activity_fc9_video_clean_0".equals(tag)) {
                                return new app.ui.binding.BigFileScanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_fc9_video_clean is invalid. Received: " + tag);
                        }
                        // Index 16, for example: R.layout.activity_feedback maps to 16, (16 - 1) /
                        // 50 = 0 picks the first group, and only the tag
                        // layout/activity_feedback_0 yields a SimpleRootBinding.
                        case 16: {
                            if ("layout/activity_feedback_0".equals(tag)) {
                                return new app.ui.binding.SimpleRootBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
                        }
                        case 17: {
                            if ("layout/activity_function_result_0".equals(tag)) {
                                return new app.ui.binding.ResultBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_function_result is invalid. Received: " + tag);
                        }
                        case 18: {
                            if ("layout/activity_main_0".equals(tag)) {
                                return new app.ui.binding.MainBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                        }
                        case 19: {
                            if ("layout/activity_permission_guide_0".equals(tag)) {
                                return new app.ui.binding.GuideItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_permission_guide is invalid. Received: " + tag);
                        }
                        case 20: {
                            if ("layout/activity_policies_and_terms_0".equals(tag)) {
                                return new app.ui.binding.PolicyBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_policies_and_terms is invalid. Received: " + tag);
                        }
                        case 21: {
                            if ("layout/activity_recommend_0".equals(tag)) {
                                return new app.ui.binding.ResultActionBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_recommend is invalid. Received: " + tag);
                        }
                        case 22: {
                            if ("layout/activity_setting_0".equals(tag)) {
                                return new app.ui.binding.NotificationSettingBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                        }
                        case 23: {
                            if ("layout/activity_splash_0".equals(tag)) {
                                return new app.ui.binding.SplashBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                        }
                        case 24: {
                            if ("layout/activity_virus_app_list_0".equals(tag)) {
                                return new app.ui.binding.RiskAppListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_virus_app_list is invalid. Received: " + tag);
                        }
                        case 25: {
                            if ("layout/activity_virus_result_0".equals(tag)) {
                                return new app.ui.binding.RiskResultBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_virus_result is invalid. Received: " + tag);
                        }
                        case 26: {
                            if ("layout/activity_virus_whitelist_0".equals(tag)) {
                                return new app.ui.binding.RiskWhitelistBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for activity_virus_whitelist is invalid. Received: " + tag);
                        }
                        case 27: {
                            if ("layout/dialog_common_0".equals(tag)) {
                                return new app.ui.binding.FileDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
                        }
                        case 28: {
                            if ("layout/dialog_confirm_0".equals(tag)) {
                                return new app.ui.binding.ConfirmDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
                        }
                        case 29: {
                            if ("layout/dialog_exit_0".equals(tag)) {
                                return new app.ui.binding.ExitDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
                        }
                        case 30: {
                            if ("layout/dialog_five_star_0".equals(tag)) {
                                return new app.ui.binding.FiveStarDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_five_star is invalid. Received: " + tag);
                        }
                        case 31: {
                            if ("layout/dialog_permission_0".equals(tag)) {
                                return new app.ui.binding.PermissionDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
                        }
                        case 32: {
                            if ("layout/dialog_wifi_permission_0".equals(tag)) {
                                return new app.ui.binding.WifiDialogBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for dialog_wifi_permission is invalid. Received: " + tag);
                        }
                        case 33: {
                            if ("layout/fragment_home_0".equals(tag)) {
                                return new app.ui.binding.HomeBubbleBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                        }
                        case 34: {
                            if ("layout/fragment_tool_0".equals(tag)) {
                                return new app.ui.binding.ToolListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for fragment_tool is invalid. Received: " + tag);
                        }
                        case 35: {
                            if ("layout/item_fc5_notification_0".equals(tag)) {
                                return new app.ui.binding.CacheItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_fc5_notification is invalid. Received: " + tag);
                        }
                        case 36: {
                            if ("layout/item_home_0".equals(tag)) {
                                return new app.ui.binding.ClickableItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
                        }
                        case 37: {
                            if ("layout/item_junk_clean_0".equals(tag)) {
                                return new app.ui.binding.JunkCleanBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_junk_clean is invalid. Received: " + tag);
                        }
                        case 38: {
                            if ("layout/item_notification_white_list_0".equals(tag)) {
                                return new app.ui.binding.ScanItemCheckBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_notification_white_list is invalid. Received: " + tag);
                        }
                        case 39: {
                            if ("layout/item_result_recommend_card_0".equals(tag)) {
                                return new app.ui.binding.ItemCheckBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_result_recommend_card is invalid. Received: " + tag);
                        }
                        case 40: {
                            if ("layout/item_result_small_ad_0".equals(tag)) {
                                return new app.ui.binding.FrameLayoutBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_result_small_ad is invalid. Received: " + tag);
                        }
                        case 41: {
                            if ("layout/item_scan_file_level1_0".equals(tag)) {
                                return new app.ui.binding.FileItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_scan_file_level1 is invalid. Received: " + tag);
                        }
                        case 42: {
                            if ("layout/item_scan_file_level2_0".equals(tag)) {
                                return new app.ui.binding.FileItemRowBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_scan_file_level2 is invalid. Received: " + tag);
                        }
                        case 43: {
                            if ("layout/item_tool_0".equals(tag)) {
                                return new app.ui.binding.ItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_tool is invalid. Received: " + tag);
                        }
                        case 44: {
                            if ("layout/item_tool_line_0".equals(tag)) {
                                return new app.ui.binding.SingleViewBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_tool_line is invalid. Received: " + tag);
                        }
                        case 45: {
                            if ("layout/item_tool_title_0".equals(tag)) {
                                return new app.ui.binding.InfoTextBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_tool_title is invalid. Received: " + tag);
                        }
                        case 46: {
                            if ("layout/item_video_clean_level2_layout_0".equals(tag)) {
                                return new app.ui.binding.VideoItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_video_clean_level2_layout is invalid. Received: " + tag);
                        }
                        case 47: {
                            if ("layout/item_virus_app_list_0".equals(tag)) {
                                return new app.ui.binding.VirusAppItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_virus_app_list is invalid. Received: " + tag);
                        }
                        case 48: {
                            if ("layout/item_virus_whitelist_0".equals(tag)) {
                                return new app.ui.binding.VirusWhitelistItemBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_virus_whitelist is invalid. Received: " + tag);
                        }
                        case 49: {
                            if ("layout/item_wifi_safe_result_0".equals(tag)) {
                                return new app.ui.binding.WifiResultItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_wifi_safe_result is invalid. Received: " + tag);
                        }
                        // Index 50 is the last case in the first group because (50 - 1) / 50 is
                        // still 0.
                        case 50: {
                            if ("layout/item_wifi_scan_0".equals(tag)) {
                                return new app.ui.binding.SelectItemBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for item_wifi_scan is invalid. Received: " + tag);
                        }
                    }
                    // With the current entries every index from 1 to 50 has a case that returns or
                    // throws, so this break is reached only for an index in this range without a
                    // case; control then falls through to return null.
                    break;
                }
                // Indexes 51 to 55 land here; for the highest, (55 - 1) / 50 = 1.
                case 1: {
                    switch (localizedLayoutId) {
                        case 51: {
                            if ("layout/layout_clean_anim_0".equals(tag)) {
                                return new app.ui.binding.FileCleanAnimBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for layout_clean_anim is invalid. Received: " + tag);
                        }
                        case 52: {
                            if ("layout/layout_duplicate_file_scan_result_0".equals(tag)) {
                                return new app.ui.binding.FileSizeResultBindingImpl(component, view);
                            }
                            throw new IllegalArgumentException("The tag for layout_duplicate_file_scan_result is invalid. Received: " + tag);
                        }
                        case 53: {
                            if ("layout/layout_file_recyclerview_scan_result_0".equals(tag)) {
                                return new app.ui.binding.ScanResultListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for layout_file_recyclerview_scan_result is invalid. Received: " + tag);
                        }
                        case 54: {
                            if ("layout/layout_file_scan_result_0".equals(tag)) {
                                return new app.ui.binding.ScanResultBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for layout_file_scan_result is invalid. Received: " + tag);
                        }
                        // Index 55 is the largest value sSparseResArray holds, so this is the last
                        // case any current layout can reach.
                        case 55: {
                            if ("layout/layout_file_type_dialog_0".equals(tag)) {
                                return new app.ui.binding.FileTypeListBinding(component, view);
                            }
                            throw new IllegalArgumentException("The tag for layout_file_type_dialog is invalid. Received: " + tag);
                        }
                    }
                    // As in the first group, an index in this range without a case ends at return
                    // null.
                    break;
                }
            }
        }
        // Covers layout ids absent from sSparseResArray, so callers receive null rather than an
        // exception for layouts not listed here.
        return null;
    }

    /**
     * Multi-root variant. It returns null for a null or empty array and for layout ids outside the
     * table; for a known id it throws RuntimeException when the first view has no tag, and
     * otherwise also returns null, because no layout index has a case in this method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first, so views[0] below cannot throw for a null or
        // empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view method; an unknown id skips the tag check and goes to
        // return null.
        int localizedLayoutId = sSparseResArray.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other elements of the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Inverse lookup from a root view tag string to its R.layout id through InnerLayoutIdLookup.
     * Both a null tag and an unknown tag give 0, so 0 is the no-layout answer; for example
     * layout/item_tool_0 returns R.layout.item_tool, while layout/item_tool_1 returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a missing key, and returning that straight from an int
        // method would unbox it and throw NullPointerException, hence the explicit null check
        // below.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name via InnerBrLookup; ids 0 to 5 give the names
     * listed there (3 gives model), and SparseArray.get returns null for any other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new single-element list on each call, holding a new instance of the AndroidX base
     * adapters mapper, so the data binding runtime can also consult that library's mappings
     * alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from binding variable ids to their names, read only by convertBrIdToString within this
     * class.
     */
    public static class InnerBrLookup {
        /**
         * 6 is the initial capacity and equals the number of entries put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(6);

        static {
            // Id 0 is named _all; ids 1 to 5 follow the sorted order of the remaining names, from
            // dialog to worker.
            sKeys.put(0, "_all");
            sKeys.put(1, "dialog");
            sKeys.put(2, "headModel");
            sKeys.put(3, "model");
            sKeys.put(4, "uiModel");
            sKeys.put(5, "worker");
        }
    }

    /**
     * Table from tag strings to R.layout ids, used by getLayoutId. It holds the same 55 layouts as
     * sSparseResArray, and each key is the exact tag literal that getDataBinder compares against.
     */
    public static class InnerLayoutIdLookup {
        /**
         * 55 is an initial capacity hint for the HashMap, not a limit on the number of entries.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

        static {
            // Each key is layout/ followed by the layout name and _0, and must stay identical to
            // the literal in getDataBinder; a key that differed would make getLayoutId return 0
            // for a tag that getDataBinder accepts.
            sKeys.put("layout/activity_fc10_whatsapp_0", R.layout.activity_fc10_whatsapp);
            sKeys.put("layout/activity_fc11_virus_scan_0", R.layout.activity_fc11_virus_scan);
            sKeys.put("layout/activity_fc12_residual_0", R.layout.activity_fc12_residual);
            sKeys.put("layout/activity_fc1_junk_clean_0", R.layout.activity_fc1_junk_clean);
            sKeys.put("layout/activity_fc2_phone_boost_0", R.layout.activity_fc2_phone_boost);
            sKeys.put("layout/activity_fc3_device_cooler_0", R.layout.activity_fc3_device_cooler);
            sKeys.put("layout/activity_fc4_power_save_0", R.layout.activity_fc4_power_save);
            sKeys.put("layout/activity_fc5_notification_clean_0", R.layout.activity_fc5_notification_clean);
            sKeys.put("layout/activity_fc5_notification_clean_anim_0", R.layout.activity_fc5_notification_clean_anim);
            sKeys.put("layout/activity_fc5_notification_clean_setting_0", R.layout.activity_fc5_notification_clean_setting);
            sKeys.put("layout/activity_fc6_wifi_safe_0", R.layout.activity_fc6_wifi_safe);
            sKeys.put("layout/activity_fc6_wifi_safe_result_0", R.layout.activity_fc6_wifi_safe_result);
            sKeys.put("layout/activity_fc7_duplication_file_0", R.layout.activity_fc7_duplication_file);
            sKeys.put("layout/activity_fc8_big_file_0", R.layout.activity_fc8_big_file);
            sKeys.put("layout/activity_fc9_video_clean_0", R.layout.activity_fc9_video_clean);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_function_result_0", R.layout.activity_function_result);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_permission_guide_0", R.layout.activity_permission_guide);
            sKeys.put("layout/activity_policies_and_terms_0", R.layout.activity_policies_and_terms);
            sKeys.put("layout/activity_recommend_0", R.layout.activity_recommend);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_virus_app_list_0", R.layout.activity_virus_app_list);
            sKeys.put("layout/activity_virus_result_0", R.layout.activity_virus_result);
            sKeys.put("layout/activity_virus_whitelist_0", R.layout.activity_virus_whitelist);
            sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
            sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
            sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
            sKeys.put("layout/dialog_five_star_0", R.layout.dialog_five_star);
            sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
            sKeys.put("layout/dialog_wifi_permission_0", R.layout.dialog_wifi_permission);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_tool_0", R.layout.fragment_tool);
            sKeys.put("layout/item_fc5_notification_0", R.layout.item_fc5_notification);
            sKeys.put("layout/item_home_0", R.layout.item_home);
            sKeys.put("layout/item_junk_clean_0", R.layout.item_junk_clean);
            sKeys.put("layout/item_notification_white_list_0", R.layout.item_notification_white_list);
            sKeys.put("layout/item_result_recommend_card_0", R.layout.item_result_recommend_card);
            sKeys.put("layout/item_result_small_ad_0", R.layout.item_result_small_ad);
            sKeys.put("layout/item_scan_file_level1_0", R.layout.item_scan_file_level1);
            sKeys.put("layout/item_scan_file_level2_0", R.layout.item_scan_file_level2);
            sKeys.put("layout/item_tool_0", R.layout.item_tool);
            sKeys.put("layout/item_tool_line_0", R.layout.item_tool_line);
            sKeys.put("layout/item_tool_title_0", R.layout.item_tool_title);
            sKeys.put("layout/item_video_clean_level2_layout_0", R.layout.item_video_clean_level2_layout);
            sKeys.put("layout/item_virus_app_list_0", R.layout.item_virus_app_list);
            sKeys.put("layout/item_virus_whitelist_0", R.layout.item_virus_whitelist);
            sKeys.put("layout/item_wifi_safe_result_0", R.layout.item_wifi_safe_result);
            sKeys.put("layout/item_wifi_scan_0", R.layout.item_wifi_scan);
            sKeys.put("layout/layout_clean_anim_0", R.layout.layout_clean_anim);
            sKeys.put("layout/layout_duplicate_file_scan_result_0", R.layout.layout_duplicate_file_scan_result);
            sKeys.put("layout/layout_file_recyclerview_scan_result_0", R.layout.layout_file_recyclerview_scan_result);
            sKeys.put("layout/layout_file_scan_result_0", R.layout.layout_file_scan_result);
            // Last entry. A layout added to sSparseResArray needs a matching key here, or its tag
            // resolves to 0 in getLayoutId.
            sKeys.put("layout/layout_file_type_dialog_0", R.layout.layout_file_type_dialog);
        }
    }
}
