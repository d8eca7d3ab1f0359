/*
 * Hosts the Wi-Fi safety screen for function code 6 on top of ScanResultBaseActivity.
 * WifiSwitchViewModel is the model and WifiSafePresenter the worker, created through createModel
 * and createWorker. Once permissions are granted it binds the view model to the layout and sets up
 * the scan list. Each resume asks for location permission when it is missing and no permission
 * dialog is held. Back while the presenter is not connected and Wi-Fi reports enabled raises an
 * exit confirmation in a CommonDialog. That dialog is closed again in finish.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.statistics.StatisticsTracker;
import app.util4.AppUtils;
import app.widget.tree.LinearDividerDecoration;
import app.ui.binding.ScanFragmentBaseBinding;
import app.dialogs.DialogParams;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.viewmodel.WifiSwitchViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.WifiSafePresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.ui.listener.WifiSafeDismissClick;
import app.ui.listener.WifiSafeExitClick;
import app.clean.video.WifiScanAdapter;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;

import java.util.ArrayList;

public class FC6WifiSafeActivity extends ScanResultBaseActivity {
    public WifiScanAdapter adapter;
    /**
     * Exit confirmation built in onBackPressed; finish dismisses it and nulls it when visible.
     */
    public CommonDialog dialog;
    @Override
    public int getLayoutId() {
        return R.layout.activity_fc6_wifi_safe;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc6_wifi_safe;
    }

    @Override
    public int getFuncCode() {
        return 6;
    }

    @Override
    public void onPermissionsGranted() {
        // The notification-bar entry logs its click before the base grant handling runs.
        if (TextUtils.equals(fromSource,"from_clean_notification_bar")) {
            StatisticsTracker.getInstance().recordEvent("notification_bar","wifi_click");
        }
        super.onPermissionsGranted();
        ((ScanFragmentBaseBinding) binding).setViewModel((WifiSwitchViewModel) model);
        ((ScanFragmentBaseBinding) binding).setLifecycleOwner(this);
        // The adapter starts empty, and the list gets a white LinearDividerDecoration with a 30dp
        // size converted to pixels for this device.
        adapter = new WifiScanAdapter(new ArrayList<>(),this);
        ((ScanFragmentBaseBinding) binding).recycler.addItemDecoration(new LinearDividerDecoration(this, 0,
                AppUtils.dipToPx(getApplicationContext(), 30.0F), getResources().getColor(R.color.white), 0));
        ((ScanFragmentBaseBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ((ScanFragmentBaseBinding) binding).recycler.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ScanProgressViewModel createModel() {
        return new WifiSwitchViewModel(getApplicationContext());
    }

    @Override
    public BaseController createWorker() {
        // The cast relies on model holding the WifiSwitchViewModel returned by createModel.
        return new WifiSafePresenter(this, (WifiSwitchViewModel) model);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }

    public static Intent createIntent(Context context, String from, int resultFuncCode) {
        Intent intent = new Intent(context, FC6WifiSafeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_result_page_func_code",resultFuncCode);
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on every resume, so returning without granting location shows the
        // prompt again. The permissionDialog null check keeps a second dialog from stacking.
        if (!hasLocationPermission() && permissionDialog == null) {
            showWifiPermissionDialog();
        }
    }

    public static void start(Context context, String from, int resultFuncCode) {
        context.startActivity(createIntent(context, from, resultFuncCode));
    }

    @Override
    public void onBackPressed() {
        logBackEvent();
        // A visible image view triggers an extra no-connection back event, sent on top of
        // logBackEvent.
        if (((ScanFragmentBaseBinding) binding).image.getVisibility() == View.VISIBLE) {
            //如果页面是no wifi connection，发送点击返回无事件的数据
            StatisticsTracker.getInstance().sendStatistics(getFuncName(),
                    "no_wifi_connection_back_click",fromSource,PopupReporter.getPopupName(resultFuncCode));
        }
        // The confirmation appears only when the presenter is not connected and a freshly built
        // WifiSwitchViewModel reports enabled. In every other case back goes to the base. Nothing
        // is shown if the activity is already finishing.
        if ( !((WifiSafePresenter)worker).connected && (Boolean) new WifiSwitchViewModel(getApplicationContext()).getEnabled().getValue()) {
            if(!isFinishing()) {
                DialogParams params = new DialogParams();
                params.title = getString(R.string.txt_title_fc6_wifi_safe);
                params.message = getString(R.string.txt_duplicate_file_exit_scan);
                // tag holds the confirm text paired with WifiSafeDismissClick as the negative
                // listener. subtitle holds the cancel text paired with WifiSafeExitClick as the
                // positive listener.
                dialog = new CommonDialog(params);
                final String confirmBtnText = getString(R.string.txt_btn_fc1_exit_confirm);
                final WifiSafeDismissClick dismissClick = new WifiSafeDismissClick(this);
                params.tag = confirmBtnText;
                params.negativeListener = dismissClick;
                String cancelBtnText = getString(R.string.txt_btn_fc1_exit_cancel);
                WifiSafeExitClick exitClick = new WifiSafeExitClick(this);
                params.subtitle = cancelBtnText;
                params.positiveListener = exitClick;
                PopupReporter.reportBackConfirmShow(this);
                // The fragment tag reuses FC7DuplicationFileActivity's simple name.
                dialog.show(getSupportFragmentManager(), FC7DuplicationFileActivity.class.getSimpleName());
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // super.finish runs first. A still-visible dialog is then dismissed while allowing state
        // loss, which avoids the exception raised when state was already saved.
        super.finish();
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }
}
