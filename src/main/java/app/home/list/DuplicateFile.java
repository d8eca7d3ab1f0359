/*
 * Wraps one duplicate-file record with two flags: checked mirrors its initial selection, and
 * newest marks its group's latest-modified copy.
 */
package app.home.list;

import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileInfo;

public class DuplicateFile {

  public RepeatFileInfo info;

  public boolean checked = false;
  public boolean newest = false;

  public DuplicateFile(RepeatFileInfo info) {
    this.info = info;
  }
}
