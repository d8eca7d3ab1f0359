/*
 * Hosts the notification-clean screen for function code 5 once cleaning is on. It uses
 * ScanResultBaseActivity for the shared screen flow and NotificationCleanPresenter as its worker.
 * start and createIntent put the normalized source and the result function code into the launch
 * extras. After permissions are granted it sends statistics and marks the feature as used. If
 * NotificationStore is empty it jumps straight to FCResultActivity, and onResume uses the same
 * store to switch between the list and the empty state. Back always starts MainActivity before the
 * base handles it.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util3.PrefsHelper;
import app.statistics.StatisticsTracker;
import app.ui.binding.MainScreenBaseBinding;
import app.cleaner.model.CleanResult;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.NotificationCleanPresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.notification.NotificationStore;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.cleaner.main.MainActivity;

public class FC5NotificationCleanActivity extends ScanResultBaseActivity {
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Only the notification-bar entry records this click, and it is logged before
        // super.initViews runs.
        if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
            StatisticsTracker.getInstance().recordEvent("notification_bar","notification_clean_click");
        }
        super.initViews(savedInstanceState);
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();

        // A launch from a notification message also reports an app open. The shown event below is
        // sent for every source.
        if (TextUtils.equals(fromSource,"from_message_click")) {
            PopupReporter.reportAppOpen(fromSource);
            StatisticsTracker.getInstance().recordEvent("notification_clean","notification_bar_message_click");
        }
        StatisticsTracker.getInstance().sendStatistics("notification_clean","notification_message_show",fromSource,PopupReporter.getPopupName(resultFuncCode));

        // This is written on every grant, so the flag stays true after the first visit.
        PrefsHelper.putBoolean("key_user_is_used_notification_clean", true, null);
        // With nothing stored the screen skips to the result page. clear is the list size, 0 here,
        // so CleanResult is built for funcCode 5 with a count of 0. The activity finishes so back
        // does not return to an empty list.
        if (NotificationStore.getInstance().getSortedList().size() <=0) {
            long clear =NotificationStore.getInstance().getSortedList().size();
            FCResultActivity.start(FC5NotificationCleanActivity.this, CleanResult.create(funcCode, clear),fromSource,resultFuncCode);
            finish();
            finish();
        }
    }

    @Override
    public void onMenuItemClick(int itemId) {
        if (itemId == R.id.action_setting) {
            StatisticsTracker.getInstance().sendStatistics("notification_clean","notification_setting_click",fromSource,PopupReporter.getPopupName(resultFuncCode));
            FC5NotificationCleanSettingsActivity.start(this,fromSource,resultFuncCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is checked on every resume, so notifications removed while the screen was away
        // switch it to the empty state. Otherwise the clean button and the list show and the empty
        // container hides.
        if (NotificationStore.getInstance().getSortedList().isEmpty()) {
            showEmptyState();
        }else {
            ((MainScreenBaseBinding) binding).button.setVisibility(View.VISIBLE);
            ((MainScreenBaseBinding) binding).relativeContainer.setVisibility(View.GONE);
            ((MainScreenBaseBinding) binding).recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc5_notification_clean;
    }

    @Override
    public int getFuncCode() {
        return 5;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc5_notification_clean;
    }

    @Override
    public BaseController createWorker() {
        return new NotificationCleanPresenter(this);
    }

    @Override
    public int getMenuId() {
        return R.menu.notification_clean_menu;
    }


    /**
     * The source is normalized here and again inside createIntent. resultFuncCode is the value
     * later passed to FCResultActivity.start.
     */
    public static void start(Context context, String from, int resultFuncCode) {
        Intent intent = createIntent(context, PopupReporter.normalizeSource(from));
        intent.putExtra("key_result_page_func_code", resultFuncCode);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK is added only for non-Activity contexts, which need it to start an activity. Unlike
     * start, this sets no result function code.
     */
    public static Intent createIntent(Context context , String from){
        Intent intent =  new Intent(context, FC5NotificationCleanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        return intent;
    }

    /**
     * show empty state
     */
    public void showEmptyState(){
        ((MainScreenBaseBinding) binding).button.setVisibility(View.GONE);
        ((MainScreenBaseBinding) binding).relativeContainer.setVisibility(View.VISIBLE);
        ((MainScreenBaseBinding) binding).recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started first with from_back_page, so back leads to the main screen even
        // when this screen was opened from outside the app.
        Intent  intent = MainActivity.createIntent(this,"from_back_page");
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Returns null, so this screen supplies no ScanProgressViewModel.
     */
    @Override
    public ScanProgressViewModel createModel() {return null;}
}
