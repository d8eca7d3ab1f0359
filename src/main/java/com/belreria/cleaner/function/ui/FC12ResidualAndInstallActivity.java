/*
 * Shows a residual-files scan screen for the package named in the launch intent and, after a
 * random wait of 5 to 8 seconds, switches to a result with no data to clean. onInit stores the
 * package name in the TextViewModel, starts the ResidualScanPresenter and posts a ScanTimeoutTask
 * on the main handler. That task sets scanTimedOut, which decides whether back opens an
 * exit-confirm dialog or leaves normally. onDestroy removes the pending task and releases the
 * presenter, and createIntent writes the extras that onInit reads back.
 */
package com.belreria.cleaner.function.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util4.ThreadUtil;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.viewmodel.TextViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.ResidualBackClickListener;
import app.clean.ui.ResidualDismissClickListener;
import app.clean.ui.ResidualScanPresenter;
import app.ui.listener.ScanResultBaseActivity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;

import java.util.Random;

public class FC12ResidualAndInstallActivity extends ScanResultBaseActivity {

  public ScanTimeoutTask timeoutTask;
  /**
   * Stays false until ScanTimeoutTask runs; while false, back presses open the exit dialog instead
   * of leaving.
   */
  public boolean scanTimedOut;
  /**
   * Comes from the "key_function_type" extra, which defaults to false when missing; getFuncCode
   * maps true to 12 and false to 13.
   */
  public boolean functionType;

  @Override public void onInit(Bundle savedInstanceState) {
    // Read before super.onInit, so getFuncCode already gives the right code if anything during
    // super.onInit calls it.
    functionType = getIntent().getBooleanExtra("key_function_type", false);
    super.onInit(savedInstanceState);

    ((TextViewModel) model).text = getIntent().getStringExtra("key_package_name");
    ((ResidualScanPresenter) worker).onStartScan();
    // Show the result after a random delay of 5 to 8 seconds
    int timeout = new Random().nextInt(8000) % 3001 + 5000;
    // The value above is 0..7999 reduced mod 3001 to 0..3000, then shifted; for example 6500 %
    // 3001 = 498, giving a 5498 ms delay.
    timeoutTask = new ScanTimeoutTask();
    ThreadUtil.MAIN_HANDLER.postDelayed(timeoutTask, timeout);
  }

  @Override public void onBackPressed() {
    logBackEvent();

    // Before the timeout, back is always consumed here: either the dialog opens, or nothing
    // happens when the presenter is detached or its activity is finishing.
    if (!scanTimedOut) {
      ResidualScanPresenter presenter = (ResidualScanPresenter) worker;
      if (presenter.isAttached() && presenter.activity != null
          && !presenter.activity.isFinishing()) {
        DialogParams params = new DialogParams();
        params.title = presenter.activity.getString(R.string.txt_title_fc12_residual);
        params.message = presenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
        // The dialog is stored on the presenter, so the two click listeners built from the
        // presenter below can reach it.
        presenter.dialog = new CommonDialog(params);

        String negative = presenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
        ResidualDismissClickListener listener = new ResidualDismissClickListener(presenter);
        params.tag = negative;
        params.negativeListener = listener;

        String positive = presenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
        ResidualBackClickListener cancelListener = new ResidualBackClickListener(presenter);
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

  @Override public void onDestroy() {
    // Removing the pending task keeps showCleanResult from being called after the screen is gone;
    // the presenter is released before the base teardown.
    ThreadUtil.MAIN_HANDLER.removeCallbacks(timeoutTask);
    ((ResidualScanPresenter) worker).release();

    super.onDestroy();
  }

  public class ScanTimeoutTask implements Runnable {

    @Override public void run() {

      // The flag is set even when the activity is already destroyed, so later back presses go
      // straight to the default behaviour.
      scanTimedOut = true;
      if (!isDestroyed()) {

        showCleanResult(false, 0L);
      }
    }
  }

  @Override public ScanProgressViewModel createModel() {
    return new TextViewModel();
  }

  @Override public BaseController createWorker() {
    return new ResidualScanPresenter(this);
  }

  public static Intent createIntent(Context context, String pkgName, boolean functionType,
      String fromSource) {
    Intent intent = new Intent(context, FC12ResidualAndInstallActivity.class);
    // A non-AppCompatActivity context starts the screen in a fresh task, and CLEAR_TASK (which
    // only works together with NEW_TASK) clears whatever that task already held.
    if (!(context instanceof AppCompatActivity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.putExtra("intent_key_from", fromSource);
    intent.putExtra("key_package_name", pkgName);
    intent.putExtra("key_function_type", functionType);
    return intent;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fc12_residual;
  }

  @Override public int getTitleRes() {
    return R.string.txt_title_fc12_residual;
  }

  @Override public int getFuncCode() {
    return functionType ? 12 : 13;
  }
}
