/*
 * Lets the user switch notification cleaning on or off and shows a per-app list in a RecyclerView;
 * the source and result function code come from start. initViews wires the adapter, the switch
 * listener and the item click handler. It then hands NotificationAppsLoader to ThreadUtil.execute.
 * A translucent overlay covers the settings whenever AppSettings reports the feature off.
 * Switching it off by hand empties NotificationStore and cancels a notification by id.
 */
package com.belreria.cleaner.function.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.AppSettings;
import app.statistics.StatisticsTracker;
import app.util4.ThreadUtil;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.AbstractNotificationSwitchSettingBinding;
import app.ui.listener.NotificationAppsLoader;
import app.ui.listener.NotificationToggleClick;
import app.clean.video.NotificationWhiteListAdapter;
import app.notification.ForegroundNotificationManager;
import app.notification.NotificationStore;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;

import java.util.ArrayList;

public class FC5NotificationCleanSettingsActivity
        extends ActivityHolder<AbstractNotificationSwitchSettingBinding> {

    /**
     * Built with an empty list in initViews; the loader and the click handler both receive this
     * activity.
     */
    public NotificationWhiteListAdapter adapter;
    /**
     * Result function code from the launching intent, 0 when absent; used only to name the popup
     * in statistics.
     */
    public int funcCode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc5_notification_clean_setting;
    }
    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取传递过来的 funcCode
        funcCode =  getIntent().getIntExtra("key_result_page_func_code",0);

        StatisticsTracker.getInstance().sendStatistics("notification_clean","notification_setting_show",
                fromSource,PopupReporter.getPopupName(funcCode));

        adapter = new NotificationWhiteListAdapter(new ArrayList<>() , getApplicationContext());
        binding.rvNcSetting.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.rvNcSetting.setAdapter(adapter);

        binding.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out changes not made by touch, such as a programmatic
                // setChecked. Only a real tap logs the click, writes the setting and clears data.
                if (!buttonView.isPressed()) {
                    return;
                }
                StatisticsTracker.getInstance().sendStatistics("notification_clean",
                        "setting_switch_click",fromSource,PopupReporter.getPopupName(funcCode));

                AppSettings.setNotificationClearEnabled(isChecked);
                // The overlay is recomputed from the value just stored, so switching off shows it
                // and switching on hides it.
                binding.ncSettingTransparent.setVisibility(AppSettings.isNotificationClearEnabled()? View.GONE : View.VISIBLE);
                if (!isChecked) {
                    //关闭通知栏清理 置空NotificationStore
                    NotificationStore store = NotificationStore.getInstance();
                    // The list is cleared while holding the store's monitor, matching any code
                    // that synchronizes on the same store.
                    synchronized (store) {
                        store.notifications.clear();
                    }

                    ForegroundNotificationManager manager = ForegroundNotificationManager.getInstance();
                    // The id to cancel depends on the tool bar setting: 8001 when it is closed,
                    // 8002 when it is open.
                    int notificationId = !AppSettings.isToolBarOpen() ? 8001 : 8002;
                    // The setting was just written as false, so this cancel runs on every
                    // switch-off.
                    if (!AppSettings.isNotificationClearEnabled()) {
                        //直接取消通知
                        manager.notificationManager.cancel(notificationId);
                    }
                }
            }
        });
        adapter.itemClickListener = new NotificationToggleClick(this);
        // The loader is handed to ThreadUtil.execute instead of being run inline in initViews.
        ThreadUtil.execute(new NotificationAppsLoader(this));
        //遮罩层显示
        binding.ncSettingTransparent.setVisibility(AppSettings.isNotificationClearEnabled()? View.GONE : View.VISIBLE);
    }

    /**
     * @param context ActivityContext.
     * @param from    from.
     */
    public static void start(Context context, String from, int resultFuncCode) {
        // Unlike the other starters, no NEW_TASK flag is added, so callers pass an Activity
        // context, as the doc above says.
        Intent intent = new Intent(context, FC5NotificationCleanSettingsActivity.class);
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        intent.putExtra("key_result_page_func_code",resultFuncCode);
        context.startActivity(intent);
    }
}
