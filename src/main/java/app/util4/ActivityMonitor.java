/*
 * Tracks activity lifecycle events for the whole app. Activities that are not finishing when
 * created are kept as weak references in MonitorState.activityRefs and pruned on destroy.
 * ForegroundCounter.startedCount goes up on start and down on stop. Resume and pause are passed on
 * to Adjust. On pause it also records the activity's simple name and whether its canonical name
 * contains a fixed package substring.
 */
package app.util4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.util.log.Logger;

public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

  private final static String TAG = "TAG-ActivityMonitor";

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (activity != null) {
      if (!activity.isFinishing()) {
        // A weak reference does not keep an activity alive, so a destroyed activity can be
        // collected even if its entry is still listed.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        MonitorState.activityRefs.add(weakReference);
      }
    }
    Logger.debugWithTag(TAG, "onCreate:" + activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // The decrement in onActivityStopped balances this, so a positive count means at least one
    // activity is between start and stop.
    ForegroundCounter.startedCount++;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Adjust.onResume();
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Iterator<WeakReference<Activity>> iterator = MonitorState.activityRefs.iterator();
    while (iterator.hasNext()) {
      WeakReference<Activity> next = iterator.next();
      Activity next1 = next.get();
      // Removes the destroyed activity and also any entry whose activity has already been
      // collected. Removal goes through the iterator so the walk can continue over the same list.
      if (next1 == null || next1 == activity) {
        iterator.remove();
      }
    }
    Logger.debugWithTag(TAG, "onActivityDestroyed:" + activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityPaused(Activity activity) {
    String simpleName = activity.getClass().getSimpleName();
    Logger.infoWithTag(TAG, "last pause activity:" + simpleName);
    String canonicalName = activity.getClass().getCanonicalName();
    // Overwritten on every pause, so it describes only the most recently paused activity.
    MonitorState.isSelfActivity = canonicalName.contains("com.belreria");
    MonitorState.lastActivityName = activity.getClass().getSimpleName();
    Adjust.onPause();
  }

  @Override
  public void onActivityStopped(Activity activity) {
    ForegroundCounter.startedCount--;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
