package notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.log.Logger;
import app.clean.ui.NotificationCleanPresenter;
import app.notification.NotificationInfo;
import app.notification.NotificationStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NotificationClearReceiver extends BroadcastReceiver {
    public NotificationCleanPresenter service;

    public NotificationClearReceiver(WeakReference<NotificationCleanPresenter> weakReference){
        // The presenter is read from the reference once here; if it was already cleared, service
        // stays null.
        service = weakReference.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.infoWithTag("TAG_NotificationClearService", "onReceive: " + "action = " + action);
        if ("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_CHANGE".equals(action)) {
            ArrayList<NotificationInfo> list = NotificationStore.getInstance().getSortedList();
            // Each change broadcast reloads the adapter with a copy of the store's current sorted
            // list, so removing a row does not also remove it from the store.
            service.adapter.setData(new ArrayList<>(list));
        }
    }
}
