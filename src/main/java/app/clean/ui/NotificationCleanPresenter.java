/*
 * Drives the notification cleaning screen. The constructor registers a local broadcast receiver
 * for clear changes, fills a RecyclerView adapter with NotificationStore's sorted list, and wires
 * the item and clean-all listeners. Pressing clean-all runs onCancel, which plays a Lottie
 * animation. When the animation ends, it empties both the adapter and the store, broadcasts the
 * change and shows the removed count. release unregisters the receiver that the constructor
 * registered.
 */
package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.clean.video.NotificationAdapter;
import app.notification.NotificationInfo;
import app.notification.NotificationStore;
import app.ui.binding.MainScreenBaseBinding;
import app.util4.AppUtils;
import app.widget.tree.LinearDividerDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.service.NotificationServiceListener;
import com.belreria.cleaner.function.ui.FC5NotificationCleanActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import notification.receiver.NotificationClearReceiver;

public class NotificationCleanPresenter extends BaseController<FC5NotificationCleanActivity> {
    public NotificationAdapter adapter;
    public NotificationClearReceiver notificationReceiver;

    public NotificationCleanPresenter(FC5NotificationCleanActivity fC5NotificationCleanActivity) {
        super(fC5NotificationCleanActivity);
        // When the activity is no longer attached, the constructor stops here and leaves
        // notificationReceiver and adapter null; release copes with this through its null check.
        if (!this.isAttached()) {
            return;
        }
        // The receiver reaches the presenter through a WeakReference, so the registration alone
        // does not keep the presenter reachable.
        this.notificationReceiver = new NotificationClearReceiver(new WeakReference<>(this));
        IntentFilter intentFilter = new IntentFilter("com.easycleaner.cleaner.ACTION_NOTIFICATION_CLEAR_CHANGE");
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).registerReceiver(this.notificationReceiver, intentFilter);
        // Starts empty and is filled with a copy of NotificationStore's list at the end of the
        // constructor.
        this.adapter = new NotificationAdapter(new ArrayList<>(), fC5NotificationCleanActivity.getApplicationContext());
        this.adapter.onItemClickListener = new NotificationClickListener(this);
        ((MainScreenBaseBinding) this.activity.binding).recyclerView.setLayoutManager(new LinearLayoutManager(fC5NotificationCleanActivity.getApplicationContext()));
        ((MainScreenBaseBinding) this.activity.binding).recyclerView.addItemDecoration(new LinearDividerDecoration(this.activity, 0, AppUtils.dipToPx(fC5NotificationCleanActivity.getApplicationContext(), 8.0f), this.activity.getResources().getColor(R.color.color_E5E8F1), 0));
        ((MainScreenBaseBinding) this.activity.binding).recyclerView.setAdapter(this.adapter);
        ((MainScreenBaseBinding) this.activity.binding).button.setOnClickListener(new NotificationCleanListener(this));
        ArrayList<NotificationInfo> arrayList = new ArrayList<>(NotificationStore.getInstance().getSortedList());
        this.adapter.setData(arrayList);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (!this.isAttached()) return;
        // Disabling the button below stops further clean-all clicks, each of which would add
        // another end listener and clear again.
        this.hideProgress();
        ((MainScreenBaseBinding) this.activity.binding).frameContainer.setVisibility(View.VISIBLE);
        ((MainScreenBaseBinding) this.activity.binding).button.setEnabled(false);
        ((MainScreenBaseBinding) this.activity.binding).animationView.playAnimation();
        LottieAnimationView animationView = ((MainScreenBaseBinding) this.activity.binding).animationView;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter(){

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The count is read before clear so the result shows how many items were removed.
                // For example, 5 listed notifications give showResult(false, 5).
                int itemCount = adapter.getItemCount();
                adapter.clear();
                NotificationStore notificationStore = NotificationStore.getInstance();
                // The store instance is locked while its notifications are cleared, so the clear
                // cannot interleave with other blocks synchronized on that same store.
                synchronized (notificationStore) {
                    notificationStore.notifications.clear();
                }
                // The broadcast goes out only after both lists are emptied, so receivers see the
                // cleared state.
                NotificationServiceListener.sendClearChangeBroadcast();
                NotificationCleanPresenter.this.showResult(false, itemCount);
            }
        };
        animationView.addAnimatorListener(listener);
    }

    /**
     * Starts an activity from the application context, which requires FLAG_ACTIVITY_NEW_TASK
     * because it is not an activity context. Any exception is printed and returned as false rather
     * than thrown.
     */
    public final boolean startIntentSafely(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.util3.AppUtils.appContext.startActivity(intent);
            return true;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public void release() {
        // The receiver is null when the constructor returned early, and then there is nothing to
        // unregister.
        if (this.notificationReceiver != null) {
            LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).unregisterReceiver(this.notificationReceiver);
        }
    }
}
