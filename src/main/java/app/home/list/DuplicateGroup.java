/*
 * Turns an SDK duplicate group into list data. It wraps each file, copies the totals, and collects
 * the initially selected files and their combined size. It then flags the latest-modified file as
 * newest and removes it from the selection, including its SDK isSelected flag.
 */
package app.home.list;

import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileGroup;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileInfo;

import java.util.ArrayList;
import java.util.List;

public class DuplicateGroup {

  public List<DuplicateFile> files;

  //  总大小
  public long totalSize;

  public int count;

  public long newestTime;
  public List<DuplicateFile> selected = new ArrayList<>();
  public long selectedSize;

  public DuplicateGroup(RepeatFileGroup group) {
    String md5 = group.md5;
    totalSize = group.totalSize;
    count = group.totalCount;
    files = new ArrayList<>();
    // Starting at Long.MIN_VALUE lets the first file always become the candidate. The strict
    // comparison keeps the earliest of equal times: times 100, 200, 200 pick the second file.
    newestTime = Long.MIN_VALUE;
    DuplicateFile newestFile = null;
    for (RepeatFileInfo file : group.repeatFileList) {
      DuplicateFile duplicatefile = new DuplicateFile(file);

      if (duplicatefile.info.modifyTime > newestTime) {
        newestTime = duplicatefile.info.modifyTime;
        newestFile = duplicatefile;
      }
      files.add(duplicatefile);
      if (file.isSelected) {
        duplicatefile.checked = true;
        selected.add(duplicatefile);
        selectedSize += file.size;
      } else {
        duplicatefile.checked = false;
      }
    }

    // newestFile stays null only when the SDK list is empty.
    if (newestFile != null) {
      // The size is subtracted only if the newest file was actually in the selection, so
      // selectedSize stays the sum of the remaining selected files.
      if (selected.remove(newestFile)) {
        selectedSize -= newestFile.info.size;
      }
      newestFile.newest = true;
      newestFile.checked = false;
      // Clearing the SDK flag matters because the adapter's checkboxes and toggles read
      // info.isSelected, not checked.
      newestFile.info.isSelected = false;
    }
  }
}
