/*
 * Builds RemoteViews, tap actions and Notification objects for the permanent, clear and toolbar
 * notifications. Each tap action is a TOOLBAR_CLICK broadcast limited to this app's package and
 * carrying a CLICK_ID. On Android 12 and newer that broadcast is wrapped in an activity launch of
 * ToolbarClickTransferActivity; older versions fire it as a broadcast PendingIntent.
 * createPermanentNotification and createClearNotification each build two layouts and choose which
 * to use by Android version. The clear views read the shared NotificationStore for a count and up
 * to three app icons.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.ToolbarClickTransferActivity;

import java.util.ArrayList;

import app.helper.AppHelper;
import app.util3.AppUtils;
import app.util3.FeatureSettings;

public class NotificationFactory {
    /**
     * Order matters: the loop in createToolbarViews shows the first visableCount of these and
     * hides the rest.
     */
    public static final int[] toolbarButtonIds = new int[]{
            R.id.tv_toolbar_fc5,
            R.id.tv_toolbar_fc11,
            R.id.tv_toolbar_fc6
    };
    public static RemoteViews createRootViews(int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppUtils.appContext.getPackageName(), layoutId);
        // Tapping anywhere on the root sends click id 4999 through createClickIntent.
        remoteViews.setOnClickPendingIntent(R.id.notification_root_view, createClickIntent(4999));     //设置点击Intent
        return remoteViews;
    }

    public static RemoteViews createClearViews(int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppUtils.appContext.getPackageName(), layoutId);

        // Mirrors createClickIntent for click id 5005, but adds a key_from extra and passes the
        // fixed request code 10001 instead of the click id.
        Intent intent = new Intent("TOOLBAR_CLICK");
        intent.putExtra("CLICK_ID", 5005);
        intent.putExtra("key_from", "from_message_click");
        intent.setPackage(AppUtils.appContext.getPackageName());

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int requestCode = ToolbarClickTransferActivity.DEFAULT_FLAG;
            Intent transferIntent = new Intent(AppUtils.appContext, ToolbarClickTransferActivity.class);
            transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            transferIntent.putExtra("KEY_BROADCAST_INTENT", intent);
            pendingIntent = AppUtils.getActivityPendingIntent(AppUtils.getAppContext(), 10001, transferIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = AppUtils.getBroadcastPendingIntent(AppUtils.getAppContext(), 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        remoteViews.setOnClickPendingIntent(R.id.notification_clear_root_view, pendingIntent);

        //中央通知数量更新
        ArrayList<NotificationInfo> notifications = NotificationStore.getInstance().getSortedList();

        // The count is every stored entry, not the number of distinct apps.
        remoteViews.setTextViewText(R.id.tv_notification_count, String.valueOf(notifications.size()));
        //更新消息图标组数据
        int maxShowPackageNum = 4;
        // Collects distinct package names in list order, stopping at four. The list is newest
        // first, since getSortedList sorts by time. Example: entries from A, A, B, C, D, E give
        // [A, B, C, D].
        ArrayList<String> packages = new ArrayList<>();
        for (int i = 0; i < notifications.size(); i++) {
            NotificationInfo info = notifications.get(i);
            if (!packages.contains(info.packageName)) {
                packages.add(info.packageName);
            }
            if (packages.size() == maxShowPackageNum) {
                break;
            }
        }
        // The more text appears only when a fourth distinct package was reached; with three or
        // fewer it is set to an empty string.
        remoteViews.setTextViewText(R.id.tv_notification_clear_more, packages.size() == maxShowPackageNum ? AppUtils.appContext.getString(R.string.txt_notification_fc5_more) : "");

        // Only three icon slots exist, so a fourth package falls to default and only drives the
        // more text. Each case nulls the later slots: one package shows icon1 alone, two show
        // icon1 and icon2. With an empty store no icon call is made and the layout's own defaults
        // remain.
        for (int i = 0; i < packages.size(); i++) {
            String packageName = packages.get(i);
            switch (i) {
                case 0:
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon1, AppUtils.getPackageIcon(packageName));
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon2, null);
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon3, null);
                    break;

                case 1:
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon2, AppUtils.getPackageIcon(packageName));
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon3, null);
                    break;

                case 2:
                    remoteViews.setImageViewBitmap(R.id.iv_notification_clear_icon3, AppUtils.getPackageIcon(packageName));
                    break;

                default:
                    break;
            }
        }
        return remoteViews;
    }

    public static RemoteViews createToolbarViews(int layoutId) {
        RemoteViews remoteViews = new RemoteViews(AppUtils.appContext.getPackageName(), layoutId);
        // Read once and used by both visibility steps below.
        final boolean canShowFeaturePage = FeatureSettings.canShowFeaturePage();

        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_home, createClickIntent(5000));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc1, createClickIntent(5001));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc2, createClickIntent(5002));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc3, createClickIntent(5003));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc4, createClickIntent(5004));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc5, createClickIntent(5005));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc11, createClickIntent(5007));
        remoteViews.setOnClickPendingIntent(R.id.tv_toolbar_fc6, createClickIntent(5008));

        // fc2 to fc4 are shown only when the feature page may be shown.
        remoteViews.setViewVisibility(R.id.tv_toolbar_fc2, canShowFeaturePage ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.tv_toolbar_fc3, canShowFeaturePage ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.tv_toolbar_fc4, canShowFeaturePage ? View.VISIBLE : View.GONE);

        //功能页入口隐藏时才显示后三个入口
        int visableCount = canShowFeaturePage ? 0 : toolbarButtonIds.length;
        for (int i = 0; i < toolbarButtonIds.length; i++) {
            remoteViews.setViewVisibility(toolbarButtonIds[i], (i < visableCount) ? View.VISIBLE : View.GONE);
        }

        return remoteViews;
    }

    /**
     * Builds the tap action for one toolbar button: a TOOLBAR_CLICK broadcast limited to this
     * app's package, carrying clickId in CLICK_ID. clickId is also passed as the request code.
     */
    public static PendingIntent createClickIntent(int clickId) {
        Intent intent = new Intent("TOOLBAR_CLICK");
        intent.putExtra("CLICK_ID", clickId);
        intent.setPackage(AppUtils.appContext.getPackageName());

        PendingIntent pendingIntent;
        // On Android 12 and newer the broadcast travels as the KEY_BROADCAST_INTENT extra of an
        // activity launch of ToolbarClickTransferActivity. FLAG_ACTIVITY_NEW_TASK is set because
        // the launch starts outside an activity. Older versions fire the broadcast PendingIntent
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int requestCode = ToolbarClickTransferActivity.DEFAULT_FLAG;
            Intent transferIntent = new Intent(AppUtils.appContext, ToolbarClickTransferActivity.class);
            transferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            transferIntent.putExtra("KEY_BROADCAST_INTENT", intent);
            pendingIntent = AppUtils.getActivityPendingIntent(AppUtils.getAppContext(), clickId, transferIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = AppUtils.getBroadcastPendingIntent(AppUtils.getAppContext(), clickId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }


    /**
     * 创建通知栏并指定RemoteViews
     *
     * @return Notification
     */
    public static Notification createPermanentNotification() {
        // Both layouts get the same root tap action via createRootViews; the version check below
        // decides which one is shown.
        int rootViewLayoutId1 = R.layout.notification_normal_permanent_api31;  //通知栏布局api 31/api31以上的布局
        int rootViewLayoutId2 = R.layout.notification_normal_permanent;  //通知栏布局普通布局
        //通知栏自定义布局
        RemoteViews remoteViews1 = createRootViews(rootViewLayoutId1);
        RemoteViews remoteViews2 = createRootViews(rootViewLayoutId2);

        // The channel is created before every build so the builder's channel id exists.
        AppHelper.createNotificationChannel(AppUtils.getAppContext(), "permanent_channel", "permanent_channel");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppUtils.getAppContext(), "permanent_channel");
        builder.setSound(null); //通知在后台起是否播放通知消息
        builder.setSmallIcon(R.mipmap.ic_notification_status_bar);  //设置小图标
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(remoteViews1);
            builder.setCustomBigContentView(remoteViews2);
        } else {
            builder.setCustomContentView(remoteViews2);
        }
        // The permanent group keeps this notification apart from the clear notification's group.
        builder.setGroup("GROUP_PERMANENT");
        builder.setGroupSummary(false);

        builder.setPriority(NotificationCompat.PRIORITY_MAX); //设置优先级
        builder.setOngoing(true);
        Notification notification = builder.build();
        // Carries FLAG_FOREGROUND_SERVICE, like the toolbar notification in
        // ForegroundNotificationManager.
        notification.flags|= Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    /**
     * 创建通知栏并指定RemoteViews
     *
     * @return Notification
     */
    public static Notification createClearNotification() {
        int rootViewLayoutId1 = R.layout.notification_clear_notification_api31;  //通知栏布局api 31/api31以上的布局
        int rootViewLayoutId2 = R.layout.notification_clear_notification_normal;  //通知栏布局普通布局
        //通知栏自定义布局
        RemoteViews remoteViews1 = createClearViews(rootViewLayoutId1);
        RemoteViews remoteViews2 = createClearViews(rootViewLayoutId2);

        AppHelper.createNotificationChannel(AppUtils.getAppContext(), "permanent_channel", "permanent_channel");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppUtils.getAppContext(), "permanent_channel");
        builder.setSound(null); //通知在后台起是否播放通知消息
        builder.setSmallIcon(R.mipmap.ic_notification_status_bar);  //设置小图标
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomContentView(remoteViews1);
            builder.setCustomBigContentView(remoteViews2);
        } else {
            builder.setCustomContentView(remoteViews2);
        }
        builder.setGroup("GROUP_NOTIFICATION_CLEAR");
        builder.setGroupSummary(false);

        builder.setPriority(NotificationCompat.PRIORITY_MAX); //设置优先级
        builder.setOngoing(true);
        Notification notification = builder.build();
        // Gets FLAG_NO_CLEAR rather than FLAG_FOREGROUND_SERVICE, so the user's clear-all leaves
        // it in place.
        notification.flags|=Notification.FLAG_NO_CLEAR;
        return notification;
    }

}
