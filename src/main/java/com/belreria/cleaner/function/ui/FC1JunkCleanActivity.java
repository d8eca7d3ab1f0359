/*
 * Runs the junk-clean scan screen and decides whether a new scan is due. isScanIntervalExpired
 * compares the time since the last function-1 run with the configured interval. createIntent and
 * launchWithFuncCode use it to send the user either straight to FCResultActivity with an empty
 * result or to this activity. Once permissions are granted, the data binding, the
 * JunkCleanAnimViewModel and the junk list adapter are wired up. While the JunkCleanWorker is
 * unfinished, back opens an exit-confirm dialog whose listeners act on that worker.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util3.AppSettings;
import app.statistics.StatisticsTracker;
import app.util4.AppUtils;
import app.widget.tree.LinearDividerDecoration;
import app.ui.binding.JunkScanBinding;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.cleaner.model.CleanResult;
import app.clean.viewmodel.JunkCleanAnimViewModel;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.JunkCleanBackClickListener;
import app.clean.ui.JunkCleanWorker;
import app.clean.ui.JunkDismissClickListener;
import app.ui.listener.ScanResultBaseActivity;
import app.clean.video.JunkCleanAdapter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.ArrayList;

/**
 * 垃圾清理
 */

public class FC1JunkCleanActivity extends ScanResultBaseActivity {

  /**
   * Created empty in onPermissionsGranted and stays null before then.
   */
  public JunkCleanAdapter junkAdapter;

  @Override public void setStateSkip() {
    // State 4 is written both to the activity's resultState and to the anim view model's progress,
    // so the two stay in step.
    resultState = 4;
    ((JunkCleanAnimViewModel) model).setProgress(4);
  }

  @Override public void onBackPressed() {
    logBackEvent();
    // A null worker or a finished one falls through to the default back behaviour; otherwise the
    // press is consumed whether or not the dialog can be shown.
    if (worker != null && !((JunkCleanWorker) worker).finished) {
      JunkCleanWorker junkWorker = (JunkCleanWorker) worker;
      if (junkWorker.isAttached() && junkWorker.activity != null
          && !junkWorker.activity.isFinishing()) {
        DialogParams params = new DialogParams();
        params.title = junkWorker.activity.getString(R.string.txt_title_fc1_junk_clean);
        params.message = junkWorker.activity.getString(R.string.txt_duplicate_file_exit_scan);
        junkWorker.dialog = new CommonDialog(params);

        String negative = junkWorker.activity.getString(R.string.txt_btn_fc1_exit_confirm);
        JunkDismissClickListener listener = new JunkDismissClickListener(junkWorker);
        params.tag = negative;
        params.negativeListener = listener;

        String positive = junkWorker.activity.getString(R.string.txt_btn_fc1_exit_cancel);
        JunkCleanBackClickListener cancelListener = new JunkCleanBackClickListener(junkWorker);
        params.subtitle = positive;
        params.positiveListener = cancelListener;

        PopupReporter.reportBackConfirmShow(junkWorker.activity);
        junkWorker.dialog
            .show(junkWorker.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
      }
      return;
    }
    super.onBackPressed();
  }

  @Override public ScanProgressViewModel createModel() {
    // ViewModelProvider keeps one JunkCleanAnimViewModel per activity's ViewModelStore, and the
    // model casts in this class rely on this exact type.
    return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(
        JunkCleanAnimViewModel.class);
  }

  @Override public BaseController createWorker() {

    return new JunkCleanWorker(this);
  }

  public static boolean isScanIntervalExpired() {
    long lastScanTime = AppSettings.getFunctionExcuseTime(1);
    // The check is strictly greater: with an interval of 180000 ms, a run exactly 180000 ms ago
    // still counts as not expired and gives false.
    if (System.currentTimeMillis() - lastScanTime > AppSettings.getFunction1Interval()) {
      return true;
    } else {
      return false;
    }
  }

  public static Intent createIntent(Context context, String source, boolean needsPermission) {
    Intent intent;
    // Too soon after the last run, the intent goes to the result page with CleanResult.create(1,
    // 0L) instead of this screen; the needsPermission flag is dropped in that branch.
    if (!isScanIntervalExpired()) {

      intent = FCResultActivity.createIntent(context, PopupReporter.normalizeSource(source),
          CleanResult.create(1, 0L), 0);
    } else {
      intent = new Intent(context, FC1JunkCleanActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
      intent.putExtra("key_need_permission", needsPermission);
    }
    return intent;
  }

  public static void launchWithFuncCode(Context context, String source, int functionCode,
      boolean needsPermission) {
    // When not expired, the function code is handed to FCResultActivity.start directly; otherwise
    // it travels as the "key_result_page_func_code" extra on this activity's intent.
    if (!isScanIntervalExpired()) {
      FCResultActivity.start(context, CleanResult.create(1, 0L),
          PopupReporter.normalizeSource(source), functionCode);
      return;
    }

    // The source is normalized here and again inside createIntent, and createIntent repeats the
    // interval check.
    Intent intent = createIntent(context, PopupReporter.normalizeSource(source), needsPermission);
    intent.putExtra("key_result_page_func_code", functionCode);
    context.startActivity(intent);
  }

  @Override public void logScanResultShow(boolean hasDataToClean, String fromSource) {
    super.logScanResultShow(hasDataToClean, fromSource);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fc1_junk_clean;
  }

  @Override public int getTitleRes() {
    return R.string.txt_title_fc1_junk_clean;
  }

  @Override public int getFuncCode() {
    return 1;
  }

  @Override public boolean needsPermissionCheck() {
    Intent intent = getIntent();
    if (intent != null) {
      // Defaults to true when the extra is missing, and the null-intent case below also returns
      // true, so a check happens unless the caller passed false.
      return intent.getBooleanExtra("key_need_permission", true);
    }
    return true;
  }

  @Override public void onPermissionsGranted() {
    super.onPermissionsGranted();
    // Both notification-bar checks test the same source; one reports the app open and the other
    // records a "clean_click" event.
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      PopupReporter.reportAppOpen(fromSource);
    }
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      StatisticsTracker.getInstance().recordEvent("notification_bar", "clean_click");
    }
    ((JunkScanBinding) binding).setScanViewModel((JunkCleanAnimViewModel) model);
    ((JunkScanBinding) binding).setLifecycleOwner(this);
    // The adapter starts with an empty list; the decoration uses 16dp converted to pixels for the
    // current display and the white color resource.
    junkAdapter = new JunkCleanAdapter(new ArrayList<>(), this);
    ((JunkScanBinding) binding).junkList.addItemDecoration(
        new LinearDividerDecoration(this, 0, AppUtils.dipToPx(
            getApplicationContext(), 16.0F), getResources().getColor(R.color.white),
            0));
    ((JunkScanBinding) binding).junkList.setLayoutManager(
        new LinearLayoutManager(getApplicationContext()));
    ((JunkScanBinding) binding).junkList.setAdapter(junkAdapter);
  }

  @Override public boolean isScanning() {
    // Always true for this screen, whatever the worker's progress.
    return true;
  }
}
