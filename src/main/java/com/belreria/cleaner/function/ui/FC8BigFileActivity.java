/*
 * Shows the big-file scan results in a list, lets the user select entries or open a dialog for one
 * file, and starts the scan once permissions are granted. In onPermissionsGranted the adapter gets
 * two callbacks that route into the BigFilePresenter held in worker. A row tap builds the file
 * dialog. A selection change updates the flags on the TrashInfo tree and refreshes the presenter's
 * button. While the scan is unfinished, back opens an exit dialog instead of closing. The
 * presenter and this activity share the adapter, the confirmDialog and scanDialog fields, and the
 * selection flags.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.ui.BaseController;
import app.clean.ui.BigFileDeleteListener;
import app.clean.ui.BigFileBackClickListener;
import app.clean.ui.BigFilePresenter;
import app.clean.ui.BigFileConfirmKeyListener;
import app.clean.ui.ResultDialogClickListener;
import app.clean.ui.TrashDialogCancelListener;
import app.clean.video.ScanFileAdapter;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.viewmodel.TrashNode;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.ui.binding.AbstractScanFileBinding;
import app.ui.binding.FileItemBaseBinding;
import app.ui.listener.BigFileDeleteClick;
import app.ui.listener.ScanResultBaseActivity;
import app.util.FileSizeFormatter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;

public class FC8BigFileActivity extends ScanResultBaseActivity<AbstractScanFileBinding, BaseController, ScanProgressViewModel> {
    /**
     * Created only in onPermissionsGranted, so it stays null until permissions are granted; the
     * selection callback reads it back to rebind the list.
     */
    public ScanFileAdapter adapter;

    @Nullable
    @Override
    public ScanProgressViewModel createModel() {
        // No view model is supplied for this screen.
        return null;
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        // The list starts empty before onStartScan is called further down.
        ScanFileAdapter scanFileAdapter = new ScanFileAdapter(new ArrayList<>(), this);
        adapter = scanFileAdapter;
        scanFileAdapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BindingViewHolder holder, int i, Object o) {
                TrashNode trashNode = (TrashNode) o;
                // Only rows bound with FileItemBaseBinding open the dialog; taps on any other row
                // type are ignored.
                if (holder.binding instanceof FileItemBaseBinding) {
                    TrashInfo trashInfo = trashNode.trashInfo;
                    BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
                    if (bigFilePresenter.isAttached()) {
                        ScanResultBaseActivity activity = bigFilePresenter.activity;
                        // A dialog is built only while the activity is alive and no confirmDialog
                        // is held, so repeated taps do not stack a second dialog over the first.
                        if (activity != null && !activity.isFinishing() && bigFilePresenter.confirmDialog == null) {
                            DialogParams params = new DialogParams();
                            params.title = trashInfo.desc;
                            params.cancelText = trashInfo.path;
                            // The file's description, path and formatted size go into title,
                            // cancelText and confirmText, while the confirm and cancel strings go
                            // into subtitle and tag.
                            params.confirmText = FileSizeFormatter.formatSize(trashInfo.size);
                            (bigFilePresenter.confirmDialog = new CommonDialog(params)).setCancelable(false);
                            params.subtitle = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_confirm);
                            // The positive listener receives both the presenter and this entry's
                            // TrashInfo, so it knows which file the dialog was opened for.
                            params.positiveListener = new BigFileDeleteListener(bigFilePresenter, trashInfo);
                            params.tag = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_cancel);
                            params.negativeListener = new ResultDialogClickListener(bigFilePresenter);
                            params.keyListener = new BigFileConfirmKeyListener(bigFilePresenter);
                            bigFilePresenter.confirmDialog.show(bigFilePresenter.activity.getSupportFragmentManager(), "FC8BigFile");
                            PopupReporter.reportFileOpenShow(bigFilePresenter.activity);
                        }
                    }
                }
            }
        };
        scanFileAdapter.callback = new ScanFileAdapter.ScanItemCallback() {
            @Override
            public void onItemSelected(TrashNode trashNode, boolean isSelected) {
                // Selection cascades down and then up. The node and every TrashInfo in its
                // "subList" bundle entry take the new flag, then the parent's flag is recomputed
                // from the parent's own subList.
                TrashInfo trashInfo = trashNode.trashInfo;
                TrashInfo parentInfo = trashNode.parent.trashInfo;
                trashInfo.isSelected = isSelected;
                ArrayList<TrashInfo> subList = trashInfo.bundle.getParcelableArrayList("subList");
                if (subList != null) {
                    for (TrashInfo subInfo : subList) {
                        subInfo.isSelected = isSelected;
                    }
                }
                // When the parent node carries no TrashInfo, the recompute is skipped.
                if (parentInfo != null) {
                    // the parent stays selected only while all of its children are
                    boolean allSelected = true;
                    // Example: a parent with three children, two of them selected, becomes
                    // selected when the third is checked, and unselected as soon as any one is
                    // cleared; a parent without a subList counts as all selected.
                    ArrayList<TrashInfo> parentSubList = parentInfo.bundle.getParcelableArrayList("subList");
                    if (parentSubList != null) {
                        for (TrashInfo subInfo : parentSubList) {
                            if (!subInfo.isSelected) {
                                allSelected = false;
                                break;
                            }
                        }
                    }
                    parentInfo.isSelected = allSelected;
                }
                ((BigFilePresenter) worker).refreshButton();
                // The whole list is rebound because the tapped row, its children and its parent
                // row may all have changed flags.
                adapter.notifyDataSetChanged();
            }
        };

        binding.scanResultList.resultList.setLayoutManager(new LinearLayoutManager(this));
        binding.scanResultList.resultList.setAdapter(adapter);

        BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
        bigFilePresenter.onStartScan();
        // Clear-button clicks go to BigFileDeleteClick, which receives this activity.
        binding.scanResultList.clearButton.setOnClickListener(new BigFileDeleteClick(this));
    }

    @Override
    public void onBackPressed() {
        // Every back press is logged, whether or not it closes the screen.
        logBackEvent();
        // While the scan is unfinished, back shows an exit confirmation instead of leaving; once
        // the scan has finished, the default back handling runs.
        if (!((BigFilePresenter) worker).trashClearer.isScanFinished()) {
            BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
            if (bigFilePresenter.isAttached()) {
                ScanResultBaseActivity activity = bigFilePresenter.activity;
                // On a detached presenter or a finishing activity, the back press is consumed with
                // no effect.
                if (activity != null && !activity.isFinishing()) {
                    DialogParams params = new DialogParams();
                    params.title = bigFilePresenter.activity.getString(R.string.txt_title_fc8_big_file);
                    params.message = bigFilePresenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
                    bigFilePresenter.scanDialog = new CommonDialog(params);
                    params.subtitle = bigFilePresenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
                    params.positiveListener = new BigFileBackClickListener(bigFilePresenter);
                    params.tag = bigFilePresenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
                    params.negativeListener = new TrashDialogCancelListener(bigFilePresenter);
                    PopupReporter.reportBackConfirmShow(bigFilePresenter.activity);
                    bigFilePresenter.scanDialog.show(bigFilePresenter.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BaseController createWorker() {
        // Every cast of worker in this file expects a BigFilePresenter, so this must keep
        // returning one.
        return new BigFilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc8_big_file;
    }

    @Override
    public int getFuncCode() {
        return 8;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc8_big_file;
    }

    @SuppressWarnings("RedundantMethodOverride")
    @Override
    public void logScanResultShow(boolean isEmpty, String scanResultAdId) {
        // Only delegates to the base class.
        super.logScanResultShow(isEmpty, scanResultAdId);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because the platform needs
     * a new task to start an activity from such a context; the normalized source is stored under
     * intent_key_from.
     */
    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, FC8BigFileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from = PopupReporter.normalizeSource(from);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    /**
     * Stores the return function code under key_result_page_func_code and starts the screen;
     * normalizeSource runs here and again inside createIntent.
     */
    public static void launch(Context context, String from, int returnFuncCode) {
        from = PopupReporter.normalizeSource(from);
        Intent intent = createIntent(context, from);
        intent.putExtra("key_result_page_func_code", returnFuncCode);
        context.startActivity(intent);
    }
}
