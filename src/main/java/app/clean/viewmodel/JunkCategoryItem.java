/*
 * Builds display items for junk categories. A factory maps a category code to a title string and
 * an icon, keeps the code itself, and stamps the item with a timestamp given by the caller.
 */
package app.clean.viewmodel;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.easycleaner.cleaner.R;

public class JunkCategoryItem {
    public @StringRes int titleRes;
    public @DrawableRes int iconRes;
    public int categoryId;
    /**
     * Stored exactly as passed in; nothing in this class reads or changes it afterwards.
     */
    public long timestamp;
    public JunkCategoryItem(int titleRes, int iconRes, int categoryId, long timestamp) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.categoryId = categoryId;
        this.timestamp = timestamp;
    }
    /**
     * Covers six codes: 31, 32, 33, 34, 36 and 323. Any other code returns null, so callers must
     * check. Example: ofCategory(34, t) gives the APK title and icon, with categoryId 34 and
     * timestamp t.
     */
    public static JunkCategoryItem ofCategory(int category,long timestamp) {
        JunkCategoryItem item = null;
        switch (category) {
            case 31: // MEMORY
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_memory, R.mipmap.ic_junk_process, category,timestamp);
                break;
            case 36: // SYSTEM
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_system, R.mipmap.ic_junk_system, category,timestamp);
                break;
            case 32: // APPCACHE
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_app_data, R.mipmap.ic_junk_cache, category,timestamp);
                break;
            case 33: // UNINSTALL_REMNANT
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_uninstalled, R.mipmap.ic_junk_uninstall, category,timestamp);
                break;
            case 34: // APKFILE
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_apk, R.mipmap.ic_junk_apk, category,timestamp);
                break;
            case 323: // ADPLUGIN
                item = new JunkCategoryItem(R.string.txt_clear_sdk_trash_adplugin, R.mipmap.ic_junk_ad_plugin, category,timestamp);
                break;
        }
        return item;
    }
}
