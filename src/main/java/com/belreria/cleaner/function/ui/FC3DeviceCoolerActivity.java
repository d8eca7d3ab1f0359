/*
 * Runs the device-cooler scan screen, gated by a function-3 interval read from the global
 * preferences with a two-minute default. launchWithFuncCode and createIntent use that check to
 * pick between FCResultActivity with an empty result and this activity. Once permissions are
 * granted, DeviceCoolerPresenter.onStartScan runs. showCleanResult closes this screen right after
 * the base class handles the result. finish removes the presenter's pending delayedTask from the
 * main handler.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import app.util3.AppSettings;
import app.util3.PrefsHelper;
import app.statistics.StatisticsTracker;
import app.util4.ThreadUtil;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.cleaner.model.CleanResult;
import app.clean.viewmodel.DeviceCoolerAnimViewModel;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.CoolerContinueClickListener;
import app.clean.ui.DeviceCoolerHomeListener;
import app.clean.ui.DeviceCoolerPresenter;
import app.ui.binding.DeviceCoolBinding;
import app.ui.listener.ScanResultBaseActivity;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;

import java.util.concurrent.TimeUnit;

public class FC3DeviceCoolerActivity
    extends ScanResultBaseActivity<DeviceCoolBinding, BaseController, ScanProgressViewModel> {

  public static boolean isScanIntervalExpired() {
    long lastScanTime = AppSettings.getFunctionExcuseTime(3);

    // If the "key_function_3_interval" entry is absent from "__global_config__", the interval is
    // TimeUnit.MINUTES.toMillis(2) = 120000 ms.
    long function3Interval = PrefsHelper.getLong("key_function_3_interval",
        TimeUnit.MINUTES.toMillis(2L), "__global_config__");
    // With that default, a run 90000 ms ago gives false (result page), and one 120000 ms or more
    // ago gives true (new scan).
    if (System.currentTimeMillis() - lastScanTime < function3Interval) {
      return false;
    } else {
      return true;
    }
  }

  public static void launchWithFuncCode(Context context, String source, int functionCode) {
    if (!isScanIntervalExpired()) {
      // The source is normalized here before either path; createIntent does not normalize it
      // itself.
      source = PopupReporter.normalizeSource(source);
      FCResultActivity.start(context, CleanResult.create(3, 0L), source,
          functionCode);
      return;
    }
    Intent intent = createIntent(context, PopupReporter.normalizeSource(source));
    intent.putExtra("key_result_page_func_code", functionCode);
    context.startActivity(intent);
  }

  @Override public void setStateDismiss() {
    resultState = 3;
  }

  @Override public void finish() {
    super.finish();
    // The worker can be null at this point, so it is checked before reading delayedTask; removing
    // the callback stops the delayed step from firing once the screen is closing.
    if (worker != null) {
      if (((DeviceCoolerPresenter) worker).delayedTask != null) {
        ThreadUtil.MAIN_HANDLER.removeCallbacks(((DeviceCoolerPresenter) worker).delayedTask);
      }
    }
  }

  @Override public void onBackPressed() {
    logBackEvent();
    // Until the presenter sets cleanDone, back is consumed: it opens the dialog or does nothing if
    // the presenter is detached or finishing.
    if (!((DeviceCoolerPresenter) worker).cleanDone) {
      DeviceCoolerPresenter presenter = (DeviceCoolerPresenter) worker;
      if (presenter.isAttached() && presenter.activity != null
          && !presenter.activity.isFinishing()) {
        DialogParams params = new DialogParams();
        params.title = presenter.activity.getString(R.string.txt_title_fc3_device_cooler);
        params.message = presenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
        presenter.dialog = new CommonDialog(params);

        String negative = presenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
        CoolerContinueClickListener listener = new CoolerContinueClickListener(presenter);
        params.tag = negative;
        params.negativeListener = listener;

        String positive = presenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
        DeviceCoolerHomeListener cancelListener = new DeviceCoolerHomeListener(presenter);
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

  @Override public BaseController createWorker() {

    return new DeviceCoolerPresenter(this);
  }

  public static Intent createIntent(Context context, String source) {
    Intent intent;
    if (!isScanIntervalExpired()) {
      // Callers other than launchWithFuncCode should pass an already normalized source, since the
      // raw value is stored as given in both branches.
      intent = FCResultActivity.createIntent(context, source,
          CleanResult.create(3, 0L), 0);
    } else {
      intent = new Intent(context, FC3DeviceCoolerActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.putExtra("intent_key_from", source);
    }
    return intent;
  }

  @Override public void showCleanResult(boolean hasDataToClean, long leftSize) {
    super.showCleanResult(hasDataToClean, leftSize);
    // finish runs after the base handling, which also triggers the delayedTask removal in finish.
    finish();
  }

  @Override public void logScanResultShow(boolean hasDataToClean, String fromSource) {
    super.logScanResultShow(hasDataToClean, fromSource);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_fc3_device_cooler;
  }

  @Override public int getTitleRes() {
    return R.string.txt_title_fc3_device_cooler;
  }

  @Override public int getFuncCode() {
    return 3;
  }

  @Override public void onPermissionsGranted() {
    super.onPermissionsGranted();
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      PopupReporter.reportAppOpen(fromSource);
    }
    if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
      StatisticsTracker.getInstance().recordEvent("notification_bar", "cool_click");
    }
    ((DeviceCoolerPresenter) worker).onStartScan();
  }

  @Override public ScanProgressViewModel createModel() {
    // Returns the shared DeviceCoolerAnimViewModel for this activity's ViewModelStore, typed as
    // the base ScanProgressViewModel.
    return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(
        DeviceCoolerAnimViewModel.class);
  }
}
