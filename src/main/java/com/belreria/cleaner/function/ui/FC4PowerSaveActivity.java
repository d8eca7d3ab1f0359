/*
 * Runs the power-save scan screen for function 4. Unlike the other cleaner screens, launching has
 * no interval check, so createIntent and launchWithFuncCode always open this activity. After
 * permissions are granted, a horizontal icon list is attached, the scan Lottie animation plays and
 * PowerSavePresenter.onStartScan starts the work. Back opens an exit-confirm dialog until the
 * presenter reports cleanDone. finish stops the result animation and onDestroy drops the
 * presenter's updateTask reference.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.statistics.StatisticsTracker;
import app.core.main.databinding.CleanPageBinding;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.DismissClickListener;
import app.clean.ui.OpenMainClickListener;
import app.clean.ui.PowerSavePresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.home.list.IconListAdapter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;

import java.util.ArrayList;

/**
 * There is no view model: createModel returns null, so only binding and worker are used.
 */
public class FC4PowerSaveActivity
    extends ScanResultBaseActivity<CleanPageBinding, BaseController, ScanProgressViewModel> {

  public IconListAdapter powerSaveAdapter;

  @Override public void setStateDismiss() {
    // Sets only the activity's resultState; there is no model to keep in step.
    resultState = 3;
  }

  @Override public void onBackPressed() {
    logBackEvent();
    // The worker is cast without a null check, so this relies on createWorker having produced a
    // PowerSavePresenter.
    if (!((PowerSavePresenter) worker).cleanDone) {
      PowerSavePresenter presenter = (PowerSavePresenter) worker;
      if (presenter.isAttached() && presenter.activity != null
          && !presenter.activity.isFinishing()) {
        DialogParams params = new DialogParams();
        params.title = presenter.activity.getString(R.string.txt_title_fc4_power_save);
        params.message = presenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
        presenter.dialog = new CommonDialog(params);

        String negative = presenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
        // The negative button gets DismissClickListener and the positive one
        // OpenMainClickListener, both bound to this presenter.
        DismissClickListener listener = new DismissClickListener(presenter);
        params.tag = negative;
        params.negativeListener = listener;

        String positive = presenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
        OpenMainClickListener cancelListener = new OpenMainClickListener(presenter);
        params.subtitle = positive;
        params.positiveListener = cancelListener;

        PopupReporter.reportBackConfirmShow(presenter.activity);
        presenter.dialog
            .show(presenter.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
      }
      return;
    }
    super.onBackPressed();
  }

  @Override public ScanProgressViewModel createModel() {
    return null;
  }

  @Override public BaseController createWorker() {
    return new PowerSavePresenter(this);
  }

  public static Intent createIntent(Context context, String source) {

    Intent intent = new Intent(context, FC4PowerSaveActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // The source is normalized here even when launchWithFuncCode already did so.
    intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
    return intent;
  }

  public static void launchWithFuncCode(Context context, String source, int functionCode) {
    Intent intent = createIntent(context, PopupReporter.normalizeSource(source));
    // The result page's function code goes only through this extra, because there is no early
    // result-page path for this function.
    intent.putExtra("key_result_page_func_code", functionCode);
    context.startActivity(intent);
  }

  @Override public void showCleanResult(boolean hasDataToClean, long leftSize) {
    super.showCleanResult(hasDataToClean, leftSize);
  }

  @Override public void logScanResultShow(boolean hasDataToClean, String fromSource) {
    super.logScanResultShow(hasDataToClean, fromSource);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fc4_power_save;
  }

  @Override public int getTitleRes() {
    return R.string.txt_title_fc4_power_save;
  }

  @Override public void finish() {
    super.finish();
    // Listeners are removed before cancelling, so the cancel does not reach them.
    binding.lottieView.removeAllAnimatorListeners();
    binding.lottieView.cancelAnimation();
  }

  @Override public int getFuncCode() {
    return 4;
  }

  @Override public void onPermissionsGranted() {
    super.onPermissionsGranted();
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      PopupReporter.reportAppOpen(fromSource);
    }
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      StatisticsTracker.getInstance().recordEvent("notification_bar", "battery_click");
    }
    // The adapter starts empty and is attached before onStartScan runs.
    powerSaveAdapter = new IconListAdapter(this, new ArrayList<>());

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.scrollRecyclerView.setLayoutManager(layoutManager);
    binding.scrollRecyclerView.setAdapter(powerSaveAdapter);

    binding.scanLottieView.playAnimation();
    ((PowerSavePresenter) worker).onStartScan();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Only the presenter's reference is cleared after base teardown; nothing here stops a task
    // that is already running.
    if (((PowerSavePresenter) worker).updateTask != null) {
      ((PowerSavePresenter) worker).updateTask = null;
    }
  }
}
