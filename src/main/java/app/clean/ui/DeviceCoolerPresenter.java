/*
 * Runs the device-cooler screen in three phases. onStartScan collects running user apps on a
 * background thread, padded with installed apps when fewer than ten are found, while a scan
 * animation plays. When that animation ends, showMessage places each app's icon around the
 * animation's centre. It then switches to a looping clean animation, fades each icon in and
 * shrinks it away one after another, and posts delayedTask. Kills for the collected packages run
 * on a worker thread. The apps list is the shared state, and its own monitor orders the background
 * fill before the animation-end read of its size.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util3.AppUtils;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.RunningAppScanner;
import app.util4.ThreadUtil;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC3DeviceCoolerActivity;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class DeviceCoolerPresenter extends BaseController<FC3DeviceCoolerActivity> {

  /**
   * Filled by the background scan in onStartScan; showMessage and KillAppsRunnable both read it
   * afterwards.
   */
  public List<AppInfo> apps = new ArrayList<>();
  public List<Drawable> icons = new ArrayList<>();
  public CommonDialog dialog;
  public boolean cleanDone;
  public long totalDuration = 0;
  public int iconSize;
  public PackageManager packageManager;

  public DeviceCoolerPresenter(FC3DeviceCoolerActivity activity) {
    super(activity);
  }

  /**
   * Only dismisses the dialog when it is showing; a null or hidden dialog is left as it is.
   */
  @Override public void release() {
    if (this.dialog != null && this.dialog.isVisible()) {
      this.dialog.dismiss();
    }
  }

  @Override public void onStartScan() {
    super.onStartScan();
    if (!isAttached()) return;
    ThreadUtil.execute(new Runnable() {
      @Override public void run() {
        // The list is filled under its own lock, which the animation's end waits for.
        synchronized (apps) {
          Collection<AppInfo> all = RunningAppScanner.getRunningUserApps();
          apps.addAll(all);
          // Padding happens only when fewer than ten running apps were found. Candidates must be
          // non-system, not already present by AppInfo equality, and have an icon.
          if (apps.size() < 10) {
            List<AppInfo> list = AppListManager.getInstance().getApps();
            int count = AppUtils.randomInRange(10, 15);
            int index = 0;
            for (AppInfo appInfo : list) {
              // The break comes only once index exceeds count, so up to count + 1 apps are added;
              // with count = 12 the loop stops after the 13th addition.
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
        }
      }
    });

    activity.binding.lottieView.setAnimation(activity.model.getScanAnimPath());
    activity.binding.lottieView.setImageAssetsFolder("fc3_anim/images");
    activity.binding.lottieView.playAnimation();

    // When this animation ends, the result is shown with the number of apps the scan collected.
    activity.binding.lottieView
        .addAnimatorListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // If the background fill still holds the lock, this waits until it finishes, so the
            // size reported is the final one.
            synchronized (apps) {
              showMessage(false, apps.size() + "");
            }
          } });

    // showMessage, reached from the animation-end callback above, uses these two values to size
    // icons and resolve app names.
    iconSize = app.util4.AppUtils.dipToPx(activity, 50.0f);
    packageManager = activity.getPackageManager();
  }

  /**
   * One entry per app in apps, built on the main thread in showMessage and animated from its own
   * monitor.
   */
  public final List<AppViewModel> viewModels = new LinkedList<>();
  public Runnable delayedTask;

  /**
   * A true stop only forwards the result to the activity's logging. A false stop also builds the
   * icon views, starts the clean animation, posts delayedTask and starts killing the collected
   * packages.
   */
  @Override public void showMessage(boolean stop, String newString) {
    if (activity != null) {
      activity.logScanResultShow(stop, newString);
    }
    if (stop) return;
    if (!isAttached()) return;
    if (isAttached()) {
      synchronized (viewModels) {
        // Each icon starts fully transparent at a position from computeIconPosition(i); the
        // animator set built later fades it in.
        for (int i = 0; i < apps.size(); i++) {
          AppInfo appInfo = apps.get(i);
          AppViewModel model = new AppViewModel();
          model.pkgName = appInfo.packageName;
          model.appName = SystemUtils.getAppName(model.pkgName, packageManager);
          model.icon = SystemUtils.getAppIcon(appInfo.packageName, AppUtils.appContext.getPackageManager());

          model.iconView = new ImageView(activity);
          model.iconView.setAlpha(0f);
          model.iconView.setImageDrawable(model.icon);
          model.iconView.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
          PointF point = computeIconPosition(i);
          model.iconView.setX(point.x);
          model.iconView.setY(point.y);
          activity.binding.container.addView(model.iconView);
          viewModels.add(model);
        }
      }
    }
    // Half a second per app: with 4 apps, delayedTask is posted 2000 ms after this point.
    totalDuration = apps.size() * 500L;
    super.onCancel();
    if (isAttached()) {
      activity.binding.statusText.setVisibility(View.GONE);
      activity.binding.lottieView.setAnimation(activity.model.getCleanAnimPath());
      activity.binding.lottieView.loop(true);
      activity.binding.lottieView.playAnimation();
      synchronized (viewModels) {
        for (int i = 0; i < viewModels.size(); i++) {
          AppViewModel viewModel = viewModels.get(i);
          AnimatorSet set = new AnimatorSet();
          // The index sets each set's start delay, so icons animate one after another instead of
          // together.
          viewModel.concat(set, i);
          set.start();
        }
      }
      delayedTask = new DelayedShowRunnable(this);
      ThreadUtil.MAIN_HANDLER.postDelayed(delayedTask, totalDuration);
    }
    // Kills run off the main thread and are not tied to the animations or delayedTask.
    ThreadUtil.execute(new KillAppsRunnable(this));
  }

  /**
   * Places an icon at a random angle on a circle of radius width / 5 around the animation view's
   * centre. Angles are measured clockwise from the top, because y is subtracted from the centre.
   * index % 4 selects a 90° sector, so consecutive icons go top-right, bottom-right, bottom-left,
   * top-left. Example: width 500, height 400, index 5 → sector 1, degrees 90–179; at 90° radius is
   * 100, giving x = 100 + 250 = 350 and y = 200 − 0 = 200.
   */
  public final PointF computeIconPosition(int index) {
    Random random = new Random();
    int base = index % 4;
    int start = base * 90;
    int deg = random.nextInt(90);
    deg += start;
    // getWidth() / 5 is integer division, done before the conversion to float.
    float radius = activity.binding.lottieView.getWidth() / 5;
    PointF point = new PointF();
    point.x = (float) (radius * Math.sin(Math.toRadians(deg)));
    point.y = (float) (radius * Math.cos(Math.toRadians(deg)));
    point.x += activity.binding.lottieView.getWidth() >> 1;
    point.y = (activity.binding.lottieView.getHeight() >> 1) - point.y;
    return point;
  }

  public static class AppViewModel {
    public Drawable icon;
    public String pkgName;
    public String appName;
    public ImageView iconView;

    /**
     * Builds a one-second sequence for one icon: a 500 ms linear fade from 0 to 1, then a 500 ms
     * shrink of both axes to 0. The whole set waits index × 1000 ms, so icon 3 starts at 3000 ms
     * and ends at 4000 ms.
     */
    private void concat(AnimatorSet parent, int index) {
      ObjectAnimator alpha = ObjectAnimator.ofFloat(iconView, "alpha", 0, 1);
      alpha.setDuration(500);
      alpha.setInterpolator(new LinearInterpolator());

      PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleX", 1, 0);
      PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("scaleY", 1, 0);
      ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(iconView, holder1, holder2);
      scale.setDuration(500);
      parent.setStartDelay(index * 1000L);
      parent.playSequentially(alpha, scale);
    }

    /**
     * Two view models are equal when their package names match; hashCode follows the same field
     * and maps a null name to 0.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      AppViewModel viewModel = (AppViewModel) o;
      return pkgName.equals(viewModel.pkgName);
    }

    @Override
    public int hashCode() {
      return pkgName == null ? 0 : pkgName.hashCode();
    }

    @Override public String toString() {
      return "AppViewModel{" + "pkgName='" + pkgName + '\'' + ", appName='" + appName + '\'' + '}';
    }
  }
}
