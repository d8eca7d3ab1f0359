/*
 * Runs the virus scan as three chained stages and reports progress to StatusViewModel for the
 * observers set up in initViews. AvlScanCallback goes to VirusScanPresenter and receives the first
 * stage. Its onItems installs VirusScanCallback on the ScanController and starts AvlScanTask on a
 * new thread over installed non-system apps. VirusScanCallback's onItems starts the privacy
 * animator with a PrivacyScanCallback, whose onItems sets finished. Items from all stages are
 * added to the presenter's junkItems. Stage values are offset by 0, 100 and 200, so one progress
 * value covers the whole scan. Back while scanFinished is false asks for confirmation before
 * leaving.
 */
package com.belreria.cleaner.function.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.dialogs.DialogParams;
import app.cleaner.core.avl.AvlManager;
import c.j.b.s.trash.animation.PrivacyProgressListener;
import c.j.b.s.trash.animation.PrivacyScanAnimator;
import c.j.b.s.trash.animation.PrivacyScanAnimatorListener;
import c.j.b.s.trash.animation.ScanController;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.viewmodel.StatusViewModel;
import app.ui.listener.ScanProgressObserver;
import app.ui.listener.ScanResultBaseActivity;
import app.ui.listener.ScanTextObserver;
import app.ui.listener.VirusScanBackClickListener;
import app.ui.listener.VirusScanDismissClick;
import app.ui.listener.VirusScanFinishObserver;
import app.clean.ui.BaseController;
import app.clean.ui.VirusScanPresenter;
import app.cleaner.listener.ScanListener;
import app.cleaner.model.virus.VirusItem;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.util.log.Logger;
import app.util4.AppInfo;
import app.cleaner.engine.scan.AvlEngine;
import app.cleaner.engine.scan.AvlScanTask;
import app.common.StringUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class FC11VirusScanActivity extends ScanResultBaseActivity {
    /**
     * While false, back press shows the exit dialog instead of leaving; this class never sets it
     * to true.
     */
    public boolean scanFinished = false;
    /**
     * Kept so finish can dismiss the exit dialog if it is still on screen.
     */
    public CommonDialog exitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc11_virus_scan;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc11_virus_scan;
    }

    @Override
    public int getFuncCode() {
        return 11;
    }

    @Override
    public void initViews(Bundle bundle) {
        // Only launches from the notification bar record this extra click event.
        if (TextUtils.equals(fromSource, "from_clean_notification_bar")) {
            StatisticsTracker.getInstance().recordEvent("notification_bar", "virus_click");
        }
        // The three observers are attached before stage is set to 0 and onStartScan runs, so the
        // UI reacts to the first stage's updates.
        super.initViews(bundle);
        ((StatusViewModel) model).message.observe(this, new ScanTextObserver(this));
        ((StatusViewModel) model).stage.observe(this, new ScanProgressObserver(this));
        ((StatusViewModel) model).finished.observe(this, new VirusScanFinishObserver(this));
        ((StatusViewModel) model).stage.setValue(0);
        ((VirusScanPresenter) worker).onStartScan();
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing after super.finish keeps a confirm dialog from outliving the page; the field
        // is cleared only when the dialog was visible.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        logBackEvent();
        // Before the scan ends, back only opens the confirm dialog; its listeners decide whether
        // to leave. isFinishing stops a dialog from being built for a page that is already
        // closing.
        if (!scanFinished) {

            if (!isFinishing()) {
                DialogParams params = new DialogParams();
                params.title = getString(R.string.txt_title_fc11_virus_scan);
                params.message = getString(R.string.txt_duplicate_file_exit_scan);
                exitDialog = new CommonDialog(params);
                params.tag = getString(R.string.txt_btn_fc1_exit_confirm);
                params.negativeListener = new VirusScanDismissClick(this);
                params.subtitle = getString(R.string.txt_btn_fc1_exit_cancel);
                params.positiveListener = new VirusScanBackClickListener(this);
                PopupReporter.reportBackConfirmShow(this);
                exitDialog.show(getSupportFragmentManager(), "FC7DuplicationFileActivity");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ScanProgressViewModel createModel() {
        return new StatusViewModel();
    }

    @Override
    public BaseController createWorker() {
        // Creating the first-stage callback here ties the presenter to this activity's chain of
        // stages.
        return new VirusScanPresenter(this, new AvlScanCallback());
    }

    public static Intent createIntent(Context context, String fromSource, int funcCode) {
        Intent intent = new Intent(context, FC11VirusScanActivity.class);
        // A context that is not an Activity has no task to launch into, so NEW_TASK is added.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_result_page_func_code", funcCode);
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(fromSource));
        return intent;
    }

    public static void start(Context context, String fromSource, int funcCode) {
        context.startActivity(createIntent(context, fromSource, funcCode));
    }

    // First stage: bug/threat scan, then starts the AVL app scan.
    public class AvlScanCallback implements ScanListener {

        /**
         * Ends the first stage: keeps its items, then sets up and starts the app scan. When
         * avlManager has no engine, no AvlScanTask is started.
         */
        @Override
        public void onItems(List<VirusItem> junkList) {
            if (!junkList.isEmpty()) {
                ((VirusScanPresenter) FC11VirusScanActivity.this.worker).junkItems.addAll(junkList);
            }

            // Replaces the controller's callback so AVL results go to VirusScanCallback.
            ScanController scanHelper = ((VirusScanPresenter) FC11VirusScanActivity.this.worker).scanHelper;
            scanHelper.callback = new VirusScanCallback();
            // Clearing results stops items from an earlier run of the same controller from
            // carrying over.
            scanHelper.results.clear();
            AvlManager avlManager = scanHelper.avlManager;
            ScanController.ScanCallback engineCallback = scanHelper.handler;
            AvlEngine engine = avlManager.engine;
            if (engine != null) {
                ArrayList packageNames = new ArrayList<>();
                PackageManager packageManager = engine.context.getPackageManager();
                // 64 = PackageManager.GET_SIGNATURES
                for (PackageInfo info : packageManager.getInstalledPackages(64)) {
                    // The app itself is left out of its own scan.
                    if (!info.packageName.equals(engine.context.getPackageName())) {
                        try {
                            // skip system apps (ApplicationInfo.FLAG_SYSTEM)
                            if ((packageManager.getApplicationInfo(info.packageName, 0).flags & 1) != 0) {
                                continue;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.w("TL",
                                    StringUtils.newBuilder("Can not find ").append(info.packageName)
                                    .append("installed on device").toString());
                            // A package that cannot be looked up, for example one uninstalled
                            // after the list was read, is skipped rather than scanned.
                            continue;
                        }
                        packageNames.add(info.packageName);
                    }
                }
                // The scan runs off the main thread, and engineCallback receives its output.
                new Thread(new AvlScanTask(engine, engineCallback, packageNames)).start();
            }
            Logger.debugWithTag(scanHelper.TAG, "start scan avl scan:");
        }

        /**
         * First-stage progress is written unchanged, so this stage uses the low part of the stage
         * range.
         */
        @Override
        public void onProgress(int progress, Object object) {
            ((StatusViewModel) FC11VirusScanActivity.this.model).stage.setValue(progress);
        }

        /**
         * Sets the first-stage status text when the bug and threat check begins.
         */
        @Override
        public void onStart() {
            ((StatusViewModel) FC11VirusScanActivity.this.model).message.setValue(getString(R.string.txt_virus_scan_bug_threat));
        }
    }

    // Second stage: AVL app scan, then starts the privacy scan animation.
    public class VirusScanCallback implements ScanListener {

        /**
         * Ends the AVL stage and starts the privacy stage as a ValueAnimator from 0 to 100 over
         * scanner.duration.
         */
        @Override
        public void onItems(List<VirusItem> items) {
            if (!items.isEmpty()) {
                ((VirusScanPresenter) worker).junkItems.addAll(items);
            }

            VirusScanPresenter presenter = (VirusScanPresenter) worker;
            PrivacyScanAnimator scanner = presenter.cleaner;
            PrivacyScanCallback callback = new PrivacyScanCallback();
            Logger.info("scan privacy start");
            (scanner.animator = ValueAnimator.ofFloat(0.0F, 100.0F)).setDuration(scanner.duration);
            // Both listeners receive the new PrivacyScanCallback, which reports the last stage.
            scanner.animator.addUpdateListener(new PrivacyProgressListener(callback));
            scanner.animator.addListener(new PrivacyScanAnimatorListener(scanner, callback));
            scanner.animator.start();

        }

        @Override
        public void onProgress(int progress, Object object) {
            // The object is always cast to AppInfo, so this stage's progress must carry the app
            // being scanned. Progress 35 becomes stage 135, and the message shows that app's name.
            AppInfo appInfo = (AppInfo) object;
            ((StatusViewModel) model).stage.setValue(progress + 100);
            String scanning = getString(R.string.txt_virus_desc_scanning, appInfo.appName);
            ((StatusViewModel) model).message.setValue(scanning);
        }

        /**
         * The AVL stage has no start message; the previous stage's text stays until onProgress
         * replaces it.
         */
        @Override
        public void onStart() {

        }
    }

    // Last stage: privacy scan, then marks the whole scan as finished.
    public class PrivacyScanCallback implements ScanListener {

        /**
         * Items are added before finished is set to TRUE, so the finish observer sees the complete
         * junkItems list.
         */
        @Override
        public void onItems(List<VirusItem> items) {
            if (!items.isEmpty()) {
                ((VirusScanPresenter) worker).junkItems.addAll(items);
            }
            ((StatusViewModel) model).setProgress(2);
            ((StatusViewModel) model).finished.setValue(Boolean.TRUE);
        }

        /**
         * Adds 200 to the animator's progress; progress 40 becomes stage 240.
         */
        @Override
        public void onProgress(int progress, Object object) {
            ((StatusViewModel) model).stage.setValue(progress + 200);
        }

        @Override
        public void onStart() {
            ((StatusViewModel) model).message.setValue(getString(R.string.txt_virus_detect_privacy));
        }
    }
}
