/*
 * Builds the lists of menu entries from integer ids. createItem maps each id to a new entry bound
 * to the stored activity. getVisibleItems walks menuIds in order, drops ids according to app
 * settings and an installed-package check, and keeps at most six. getDefaultItems builds a longer
 * list in sections, with spacer and title rows around the feature entries. Each call builds fresh
 * objects and reads the settings again.
 */
package app.tools.menu;

import android.app.Activity;

import com.easycleaner.cleaner.R;

import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.FeatureSettings;

import java.util.ArrayList;
import java.util.List;

public class ToolMenu {
    public Activity activity;

    public ToolMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ids match the cases in createItem, and their order here is the order in which
     * getVisibleItems shows entries.
     */
    public final int[] menuIds = new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public List<ToolMenuItem> getVisibleItems() {
        List<ToolMenuItem> items = new ArrayList<>();
        for (int i = 0; i < menuIds.length; i++) {
            if (menuIds[i] == 5 && AppSettings.isNotificationClearEnabled()) continue;
            // Id 10 is kept only if the "com.whatsapp" package is installed.
            if (menuIds[i] == 10 && !AppUtils.isPackageInstalled("com.whatsapp"))  continue;
            // When the feature page may not be shown, ids 2, 3 and 4 are dropped.
            if (!FeatureSettings.canShowFeaturePage() && (menuIds[i] == 2 || menuIds[i] == 4 || menuIds[i] == 3)) continue;
            // at most six items are shown
            if (i > 5 && items.size() == 6) {
                break;
            }
            items.add(createItem(menuIds[i]));
        }
        return items;
    }

    /**
     * Returns a new instance on every call, and any id outside 1 to 11 falls back to a junk-clean
     * entry.
     */
    public final ToolMenuItem createItem(int menuId) {
        switch (menuId) {
            case 1:
                return new JunkCleanMenuItem(activity);
            case 2:
                return new PhoneBoostMenuItem(activity);
            case 3:
                return new DeviceCoolerMenuItem(activity);
            case 4:
                return new PowerSaveMenuItem(activity);
            case 5:
                return new NotificationCleanMenuItem(activity);
            case 6:
                return new WifiSafeMenuItem(activity);
            case 7:
                return new DuplicateFileMenuItem(activity);
            case 8:
                return new BigFileMenuItem(activity);
            case 9:
                return new VideoCleanMenuItem(activity);
            case 10:
                return new WhatsappMenuItem(activity);
            case 11:
                return new VirusScanMenuItem(activity);
        }
        return new JunkCleanMenuItem(activity);
    }


    /**
     * Unlike getVisibleItems, this list has no six-item cap and always includes id 5. When the
     * feature page is hidden, the list ends with a trailing spacer and has no performance section.
     */
    public List<ToolMenuItem> getDefaultItems() {
        List<ToolMenuItem> items = new ArrayList<>();
        items.add(new SpacerMenuItem(activity));

        items.add(new TitleMenuItem(activity, R.string.txt_title_tool_storage_protect));
        items.add(createItem(1));
        if (AppUtils.isPackageInstalled("com.whatsapp")) {
            items.add(createItem(10));
        }
        items.add(createItem(5));
        items.add(createItem(7));
        items.add(createItem(8));
        items.add(createItem(9));

        items.add(new SpacerMenuItem(activity));

        items.add(new TitleMenuItem(activity, R.string.txt_title_tool_safe_protect));
        items.add(createItem(6));
        items.add(createItem(11));

        items.add(new SpacerMenuItem(activity));
        if (FeatureSettings.canShowFeaturePage()) {
            items.add(new TitleMenuItem(activity, R.string.txt_title_tool_performance_optimize));
            items.add(createItem(2));
            items.add(createItem(3));
            items.add(createItem(4));
        }
        return items;
    }

}
