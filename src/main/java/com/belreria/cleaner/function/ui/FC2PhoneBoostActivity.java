/*
 * Runs the phone-boost scan screen, gated by the same last-run-versus-interval check as the other
 * cleaner functions. launchWithFuncCode and createIntent send the user either to FCResultActivity
 * with an empty function-2 result or to this activity. After permissions are granted, a horizontal
 * icon list is set up, the scan animation plays and PhoneBoostWorker.onStartScan runs. Back opens
 * an exit-confirm dialog until the worker's animationDone is set. finish and onDestroy stop the
 * Lottie animation and drop the worker's iconCycler.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.AppSettings;
import app.statistics.StatisticsTracker;
import app.ui.binding.CleanScanBaseBinding;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.cleaner.model.CleanResult;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.PhoneBoostDismissListener;
import app.clean.ui.PhoneBoostHomeListener;
import app.clean.ui.PhoneBoostWorker;
import app.ui.listener.ScanResultBaseActivity;
import app.home.list.IconListAdapter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.ArrayList;

/**
 * No view model is used: createModel returns null, so model stays null here and only binding and
 * worker are cast.
 */
public class FC2PhoneBoostActivity
    extends ScanResultBaseActivity<CleanScanBaseBinding, BaseController, ScanProgressViewModel> {

  public IconListAdapter boostAdapter;

  public static void launchWithFuncCode(Context context, String source, int functionCode) {
    // When not expired, the normalized source and function code go straight to the result page and
    // this activity is never started.
    if (!isScanIntervalExpired()) {
      source = PopupReporter.normalizeSource(source);
      FCResultActivity.start(context, CleanResult.create(2, 0L), source,
          functionCode);
      return;
    }

    Intent intent = createIntent(context, PopupReporter.normalizeSource(source));
    intent.putExtra("key_result_page_func_code", functionCode);
    context.startActivity(intent);
  }

  @Override public void setStateDismiss() {
    // Only resultState changes here; there is no model to update because createModel returns null.
    resultState = 3;
  }

  @Override public void onBackPressed() {
    logBackEvent();
    // No null check on the worker here, so this relies on createWorker having produced a
    // PhoneBoostWorker.
    if (!((PhoneBoostWorker) worker).animationDone) {
      PhoneBoostWorker boostWorker = (PhoneBoostWorker) worker;
      if (boostWorker.isAttached() && boostWorker.activity != null
          && !boostWorker.activity.isFinishing()) {
        DialogParams params = new DialogParams();
        params.title = boostWorker.activity.getString(R.string.txt_title_fc2_phone_boost);
        params.message = boostWorker.activity.getString(R.string.txt_duplicate_file_exit_scan);
        boostWorker.dialog = new CommonDialog(params);

        String negative = boostWorker.activity.getString(R.string.txt_btn_fc1_exit_confirm);
        PhoneBoostDismissListener listener = new PhoneBoostDismissListener(boostWorker);
        params.tag = negative;
        params.negativeListener = listener;

        String positive = boostWorker.activity.getString(R.string.txt_btn_fc1_exit_cancel);
        PhoneBoostHomeListener cancelListener = new PhoneBoostHomeListener(boostWorker);
        params.subtitle = positive;
        params.positiveListener = cancelListener;

        PopupReporter.reportBackConfirmShow(boostWorker.activity);
        boostWorker.dialog
            .show(boostWorker.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
      }
      return;
    }
    super.onBackPressed();
  }

  @Override public ScanProgressViewModel createModel() {
    return null;
  }

  @Override public BaseController createWorker() {
    return new PhoneBoostWorker(this);
  }

  public static boolean isScanIntervalExpired() {

    long lastScanTime = AppSettings.getFunctionExcuseTime(2);
    // The comparison here is strictly less-than, so a run exactly one interval ago counts as
    // expired; FC1's check treats that same case as not expired.
    if (System.currentTimeMillis() - lastScanTime < AppSettings.getFunction2Interval()) {
      return false;
    } else {
      return true;
    }
  }

  public static Intent createIntent(Context context, String source) {
    Intent intent;
    if (!isScanIntervalExpired()) {
      // The last argument is 0 here, whereas launchWithFuncCode passes the caller's function code
      // to FCResultActivity.start.
      intent = FCResultActivity.createIntent(context, PopupReporter.normalizeSource(source),
          CleanResult.create(2, 0L), 0);
    } else {
      intent = new Intent(context, FC2PhoneBoostActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
    }
    return intent;
  }

  @Override public void showCleanResult(boolean hasDataToClean, long leftSize) {
    super.showCleanResult(hasDataToClean, leftSize);
  }

  @Override public void logScanResultShow(boolean hasDataToClean, String fromSource) {
    super.logScanResultShow(hasDataToClean, fromSource);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fc2_phone_boost;
  }

  @Override public int getTitleRes() {
    return R.string.txt_title_fc2_phone_boost;
  }

  @Override public void finish() {
    super.finish();
    // Listeners are removed before cancelling, so the cancel does not reach them.
    binding.processCleanAnimation.removeAllAnimatorListeners();
    binding.processCleanAnimation.cancelAnimation();
  }

  @Override public int getFuncCode() {
    return 2;
  }

  @Override public void onPermissionsGranted() {
    super.onPermissionsGranted();
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      PopupReporter.reportAppOpen(fromSource);
    }
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      StatisticsTracker.getInstance().recordEvent("notification_bar", "boost_click");
    }
    // The adapter is attached before onStartScan runs, so it already exists when the scan starts.
    boostAdapter = new IconListAdapter(this, new ArrayList<>());

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.scrollRecyclerView.setLayoutManager(layoutManager);
    binding.scrollRecyclerView.setAdapter(boostAdapter);

    binding.scanAnimation.playAnimation();
    ((PhoneBoostWorker) worker).onStartScan();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Drops the worker's reference to iconCycler after base teardown; the worker object itself
    // stays referenced by the activity.
    if (((PhoneBoostWorker) worker).iconCycler != null) {
      ((PhoneBoostWorker) worker).iconCycler = null;
    }
  }
}
