/*
 * Walks DeviceCoolerPresenter's apps list and asks the system to kill the background processes of
 * each package, logging each one under the "TAG_KILL" tag.
 */
package app.clean.ui;

import android.text.TextUtils;

import app.util.log.Logger;
import app.util3.AppUtils;
import app.util4.AppInfo;

public class KillAppsRunnable implements Runnable {
  public final DeviceCoolerPresenter target;

  public KillAppsRunnable(DeviceCoolerPresenter target) {
    this.target = target;
  }

  @Override public void run() {
    for (int i = 0; i < target.apps.size(); i++) {
      AppInfo info = target.apps.get(i);
      // Null entries and entries with a null or empty package name are skipped rather than passed
      // to the kill call.
      if (info != null && !TextUtils.isEmpty(info.packageName)) {
        Logger.infoWithTag("TAG_KILL", "run: kill : " + info.packageName);
        AppUtils.killBackgroundProcesses(info.packageName);
      }
    }
  }
}
