/*
 * Static state written by ActivityMonitor: details of the last paused activity and weak references
 * to created activities.
 */
package app.util4;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.common.StringUtils;

public class MonitorState {
  public static boolean isSelfActivity = false;

  /***
   * Simple name of the last paused activity
   */
  public static String lastActivityName = "";
  public final static List<WeakReference<Activity>> activityRefs = StringUtils.newList();
}
