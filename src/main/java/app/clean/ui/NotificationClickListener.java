/*
 * Handles a tap on a notification in NotificationCleanPresenter's list. The entry is removed from
 * the shared store's sorted list and from the adapter, and a statistics event is sent. It then
 * tries to open the notification's target. After any launch attempt, a clear-change broadcast goes
 * out, and the empty state is shown once the adapter holds no items.
 */
package app.clean.ui;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.feedback.PopupReporter;
import app.notification.NotificationInfo;
import app.notification.NotificationStore;
import app.statistics.StatisticsTracker;
import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;

import com.belreria.cleaner.function.service.NotificationServiceListener;

import java.lang.reflect.Method;
import java.util.List;

public class NotificationClickListener implements BaseBindingAdapter.OnItemClickListener {

  public final NotificationCleanPresenter holder;

  public NotificationClickListener(NotificationCleanPresenter holder) {
    this.holder = holder;
  }

  @Override
  public void onItemClick(BindingViewHolder viewHolder, int position, Object item) {
    // The item is removed whether or not a launch later succeeds.
    NotificationInfo info = (NotificationInfo) item;
    StatisticsTracker.getInstance()
        .sendStatistics("notification_clean", "notification_message_click",
            new String[] {holder.activity.getFuncName(), PopupReporter.getPopupName(holder.activity.resultFuncCode)});
    // The same position indexes the store's sorted list and the adapter's items, so both must list
    // entries in the same order.
    NotificationStore.getInstance().getSortedList().remove(position);
    holder.adapter.notifyItemRemoved(position);
    holder.adapter.items.remove(position);

    PendingIntent pendingIntent = info.contentIntent;
    String packageName = info.packageName;
    /*
     * 1 最佳情况，直接执行PendingIntent
     * 2 第二种情况，获取PendingIntent中的Intent，执行startActivity
     * 3 第三种情况，通过ACTION_MAIN找到应用第一个Activity，执行startActivity*/
    if (pendingIntent != null) {
      try {
        pendingIntent.send();
      } catch (PendingIntent.CanceledException e) {
        e.printStackTrace();
        boolean retry = true;
        Intent extraIntent = null;
        Class<?> extraClss = pendingIntent.getClass();
        try {
          // Looks up a getIntent method declared on the PendingIntent's runtime class. If it is
          // missing or fails, extraIntent stays null and the launcher fallback takes over.
          Method getIntent = extraClss.getDeclaredMethod("getIntent", new Class[0]);
          getIntent.setAccessible(true);
          Object result = getIntent.invoke(pendingIntent, new Object[] {});
          // The instanceof test also rejects a null result.
          if (result instanceof Intent) {
            extraIntent = (Intent) result;
          }
        } catch (NoSuchMethodException e12) {
          e12.printStackTrace();
        } catch (Exception e12) {
          e12.printStackTrace();
        }

        // Only a true return from startIntentSafely skips the launcher lookup.
        if (extraIntent != null && holder.startIntentSafely(extraIntent)) {
          retry = false;
        }

        if (retry) {
          Intent intent = null;
          PackageManager packageManager =
              holder.activity.getApplicationContext().getPackageManager();
          PackageInfo packageInfo = null;
          try {
            // An unknown package leaves packageInfo null, so no intent is built and nothing is
            // started.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
          } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
          } catch (Exception e1) {
            e1.printStackTrace();
          }

          if (packageInfo != null) {
            // Asks for the package's launcher activities; the first match in the returned list
            // becomes the component to start.
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageInfo.packageName);
            List<ResolveInfo> resolveInfoList = null;
            try {
              resolveInfoList = packageManager.queryIntentActivities(resolveIntent, 0);
            } catch (Exception e1) {
              e1.printStackTrace();
            }

            if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
              ResolveInfo resolveInfo = resolveInfoList.get(0);
              if (resolveInfo != null) {
                String pkgName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                intent = new Intent(Intent.ACTION_MAIN);
                // NEW_TASK is needed because the launch targets another app's activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(pkgName, className));
              }
            }
          }

          if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.startIntentSafely(intent);
          }
        }
      }
    }

    NotificationServiceListener.sendClearChangeBroadcast();
    if (holder.adapter.getItemCount() <= 0) {
      holder.activity.showEmptyState();
    }
  }
}
