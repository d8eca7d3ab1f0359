/*
 * Scans and lists general junk for a fixed set of category IDs. It enables the SDK's cached-scan
 * options, and getCategoryList builds one labelled TrashCategory per ID that the SDK finds
 * non-empty. Subclasses narrow the work by overriding getCategoryIds, which both init and
 * getCategoryList read. destroy shares a static reference count and only calls the base destroy
 * when the count hits zero.
 */
package c.j.b.s.trash;

import android.content.Context;

import app.util.log.Logger;
import com.easycleaner.cleaner.R;
import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.ClearSDKException;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralTrashClearHelper extends BaseClearHelper {

  /**
   * Shared by all instances; for example, at 2 the first destroy leaves 1 and returns false, and
   * the second reaches 0 and really destroys.
   */
  public static int refCount = 0;
  public static GeneralTrashClearHelper instance;

  /**
   * The order of these IDs is the order of the list getCategoryList returns.
   */
  public int[] categoryIds = new int[]{31, 36, 32, 323, 33, 34};

  public GeneralTrashClearHelper(Context context, String tag) {
    super(context, tag);

    setOption("option_usecache_scan", "1");
    // The expiry is 5 * 60 * 1000 = 300000 ms, that is, five minutes.
    setOption("option_usecache_scan_expiretime", String.valueOf(5 * 60 * 1000));
    setOption("option_usecache_scan_occurtime", "10000");
  }

  @Override
  public boolean destroy(String tag) {

    synchronized (GeneralTrashClearHelper.class) {
      refCount -= 1;

      Logger.infoWithTag(TAG, "destroy mCallNum:" + refCount + " " + tag);

      if (refCount != 0) {
        return false;
      }

      boolean success = super.destroy(tag);
      if (success) {
        instance = null;
      }
      return success;
    }
  }

  public int[] getCategoryIds() {
    return categoryIds;
  }

  @Override
  public List<TrashCategory> getCategoryList() {
    // Capacity 8 is only a sizing hint; the list holds at most one entry per ID.
    List<TrashCategory> trashCategories = new ArrayList<>(8);

    for (int catId : getCategoryIds()) {
      TrashCategory trash;
      // IDs not named in the switch keep an empty description.
      String desc = "";

      switch (catId) {
        case 31:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_memory);
          break;
        case 36:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_system);
          break;
        case 32:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_app_data);
          break;
        case 33:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_uninstalled);
          break;
        case 34:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_apk);
          break;
        case 323:
          desc = mContext.getString(R.string.txt_clear_sdk_trash_adplugin);
          break;
        default:
          break;
      }

      // the memory category is looked up in the process group, all others in the junk group
      if (31 == catId) {
        trash = instance.getTrashCategory(12, catId);
      } else {
        trash = instance.getTrashCategory(11, catId);
      }

      // A category the SDK does not know is logged and skipped rather than added as null.
      if (trash == null) {

        Logger.log(4, TAG,
            "unsupport cate:" + catId, null
        );
        continue;
      }

      // Categories with nothing found are dropped, so an empty scan yields an empty list.
      if (trash.count > 0) {
        trash.desc = desc;
        trashCategories.add(trash);
      }
    }
    return trashCategories;
  }

  @Override
  public void init() {

    try {
      // A failure to set this switch is ignored, and the scan parameters are still set.
      ClearSDKUtils.getClearModulel(mContext).setOption("app_system_cache_switch", "1");
    } catch (ClearSDKException e) {
    }

    // Going through getCategoryIds lets a subclass override narrow the scan to its own IDs.
    setScanParams(11, getCategoryIds());
  }

  @Override
  public boolean isContainProcess() {
    return true;
  }

}
