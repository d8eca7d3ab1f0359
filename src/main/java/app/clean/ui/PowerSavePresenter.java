/*
 * Runs the power-save screen. onStartScan collects running user apps on a background thread into
 * apps and killedApps; apps alone is padded with installed non-system apps when fewer than ten
 * run. Back on the main thread, these are appended to the scrolling icon list and
 * TextCyclingRunnable starts. That runnable removes one name at a time from apps and calls
 * onCancel once apps is empty. onCancel hides the list, plays the clean animation and kills only
 * the packages in killedApps. When the animation ends, cleanDone is set and the killed count is
 * shown.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.home.list.IconListAdapter;
import app.util.log.Logger;
import app.util3.AppUtils;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.RunningAppScanner;
import app.util4.ThreadUtil;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC4PowerSaveActivity;
import com.belreria.lib.widget.AutoHorizontalScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PowerSavePresenter extends BaseController<FC4PowerSaveActivity> {

  public boolean cleanDone = false;

  public List<Drawable> icons = new ArrayList<>();

  public List<AppInfo> apps = new ArrayList<>();

  /**
   * Holds only the apps found running, without the padding, so only those are killed and counted
   * in the result.
   */
  public List<AppInfo> killedApps = new ArrayList<>();

  public CommonDialog dialog;

  public PowerSavePresenter(FC4PowerSaveActivity activity) {
    super(activity);
  }

  /**
   * Posted to the app-name text once the list is filled, and consumes entries from apps as it
   * cycles.
   */
  public Runnable updateTask = new TextCyclingRunnable(this);

  @Override public void showResult(boolean stop, long app) {
    if (activity != null) {
      activity.showCleanResult(stop, app);
    }
  }

  @Override public void release() {
    if (this.dialog != null && this.dialog.isVisible()) {
      this.dialog.dismiss();
    }
  }

  /**
   * The message shows apps.size() as it stands on entry, before any view changes.
   */
  @Override public void onCancel() {
    showMessage(false, apps.size() + "");
    super.onCancel();
    if (!isAttached()) return;
    activity.binding.scrollRecyclerView.stopAutoScroll();
    activity.binding.rightPanel.setVisibility(View.GONE);
    activity.binding.scrollRecyclerView.setVisibility(View.GONE);

    activity.binding.leftPanel.setVisibility(View.VISIBLE);
    activity.binding.lottieView.setVisibility(View.VISIBLE);
    activity.binding.lottieView.playAnimation();
    // The result uses killedApps.size(), not the padded apps count; with 3 running apps and 8
    // padded ones, 3 is shown.
    activity.binding.lottieView
        .addAnimatorListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            cleanDone = true;
            showResult(false, killedApps.size());
          } });
    // Kills run on a worker thread in parallel with the animation; cleanDone depends only on the
    // animation ending.
    ThreadUtil.execute(new Runnable() {
      @Override public void run() {
        for (int i = 0; i < killedApps.size(); i++) {
          AppInfo appInfo = killedApps.get(i);
          if (appInfo != null && !TextUtils.isEmpty(appInfo.packageName)) {
            Logger.infoWithTag("TAG_KILL", "run: kill : " + appInfo.packageName);
            AppUtils.killBackgroundProcesses(appInfo.packageName);
          }
        }
      }
    });
  }

  @Override public void onStartScan() {
    super.onStartScan();
    ThreadUtil.execute(new Runnable() {
      @Override public void run() {
        Collection<AppInfo> all = RunningAppScanner.getRunningUserApps();
        apps.addAll(all);
        killedApps.addAll(all);
        // Padding adds up to count + 1 apps, because the loop breaks only once index exceeds
        // count.
        if (apps.size() < 10) {
          List<AppInfo> list = AppListManager.getInstance().getApps();
          int count = AppUtils.randomInRange(10, 15);
          int index = 0;
          for (AppInfo appInfo : list) {
            if (index > count) {
              break;
            }
            if (!appInfo.isSystem && !apps.contains(appInfo) && appInfo.icon != null) {
              apps.add(appInfo);
              index++;
            }
          }
        }
        for (AppInfo appInfo : apps) {
          icons.add(appInfo.icon);
        }
        ThreadUtil.runOnMainThread(new Runnable() {
          @Override public void run() {
            if (isAttached()) {
              IconListAdapter adapter = activity.powerSaveAdapter;
              // New rows are reported at the old end of the adapter's list, size onward, for
              // apps.size() items.
              int size = adapter.apps.size();
              adapter.apps.addAll(apps);
              adapter.notifyItemRangeInserted(size, apps.size());
              AutoHorizontalScrollRecyclerView recyclerView = activity.binding.scrollRecyclerView;
              // A running auto-scroll is stopped first so the task is not posted twice, then the
              // flags are set and scrolling restarts after 10 ms.
              if (recyclerView.running) {
                recyclerView.stopAutoScroll();
              }
              recyclerView.canRun = true;
              recyclerView.running = true;
              recyclerView.postDelayed(recyclerView.autoScrollTask, 10L);
              // Cycling starts only after the icons are in the list, since its delay depends on
              // the adapter's item count.
              activity.binding.appNameText.post(updateTask);
            } }
        });
      } });
  }
}
