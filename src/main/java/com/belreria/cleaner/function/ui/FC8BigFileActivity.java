package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.ui.BaseController;
import app.clean.ui.BigFileCancelListener;
import app.clean.ui.BigFileDeleteListener;
import app.clean.ui.BigFileDialogDismissListener;
import app.clean.ui.BigFileExitCancelListener;
import app.clean.ui.BigFileExitConfirmListener;
import app.clean.ui.BigFilePresenter;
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

public class FC8BigFileActivity extends ScanResultBaseActivity {
    public ScanFileAdapter adapter;

    @Nullable
    @Override
    public ScanProgressViewModel createModel() {
        return null;
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        ScanFileAdapter scanFileAdapter = new ScanFileAdapter(new ArrayList<>(), this);
        adapter = scanFileAdapter;
        scanFileAdapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BindingViewHolder holder, int i, Object o) {
                TrashNode trashNode = (TrashNode) o;
                if (holder.binding instanceof FileItemBaseBinding) {
                    TrashInfo trashInfo = trashNode.trashInfo;
                    BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
                    if (bigFilePresenter.isAttached()) {
                        ScanResultBaseActivity activity = bigFilePresenter.activity;
                        if (activity != null && !activity.isFinishing() && bigFilePresenter.detailDialog == null) {
                            DialogParams params = new DialogParams();
                            params.title = trashInfo.desc;
                            params.path = trashInfo.path;
                            params.size = FileSizeFormatter.formatSize(trashInfo.size);
                            (bigFilePresenter.detailDialog = new CommonDialog(params)).setCancelable(false);
                            params.positiveText = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_confirm);
                            params.positiveListener = new BigFileDeleteListener(bigFilePresenter, trashInfo);
                            params.negativeText = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_cancel);
                            params.negativeListener = new BigFileCancelListener(bigFilePresenter);
                            params.dismissListener = new BigFileDialogDismissListener(bigFilePresenter);
                            bigFilePresenter.detailDialog.show(bigFilePresenter.activity.getSupportFragmentManager(), "FC8BigFile");
                            PopupReporter.reportDetailDialogShow(bigFilePresenter.activity);
                        }
                    }
                }
            }
        };
        scanFileAdapter.scanItemCallback = new ScanFileAdapter.ScanItemCallback() {
            @Override
            public void onItemSelected(TrashNode trashNode, boolean isSelected) {
                TrashInfo trashInfo = trashNode.trashInfo;
                TrashInfo parentInfo = trashNode.parent.trashInfo;
                trashInfo.isSelected = isSelected;
                ArrayList<TrashInfo> subList = trashInfo.bundle.getParcelableArrayList("subList");
                if (subList != null) {
                    for (TrashInfo subInfo : subList) {
                        subInfo.isSelected = isSelected;
                    }
                }
                if (parentInfo != null) {
                    // the parent stays selected only while all of its children are
                    boolean allSelected = true;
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
                adapter.notifyDataSetChanged();
            }
        };

        ((AbstractScanFileBinding) binding).scanResultList.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((AbstractScanFileBinding) binding).scanResultList.recyclerView.setAdapter(adapter);

        BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
        bigFilePresenter.onStartScan();
        ((AbstractScanFileBinding) binding).scanResultList.deleteButton.setOnClickListener(new BigFileDeleteClick(this));
    }

    @Override
    public void onBackPressed() {
        logBackEvent();
        if (!((BigFilePresenter) worker).trashClearer.isScanFinished()) {
            BigFilePresenter bigFilePresenter = (BigFilePresenter) worker;
            if (bigFilePresenter.isAttached()) {
                ScanResultBaseActivity activity = bigFilePresenter.activity;
                if (activity != null && !activity.isFinishing()) {
                    DialogParams params = new DialogParams();
                    params.title = bigFilePresenter.activity.getString(R.string.txt_title_fc8_big_file);
                    params.content = bigFilePresenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
                    bigFilePresenter.exitDialog = new CommonDialog(params);
                    params.positiveText = bigFilePresenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
                    params.positiveListener = new BigFileExitConfirmListener(bigFilePresenter);
                    params.negativeText = bigFilePresenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
                    params.negativeListener = new BigFileExitCancelListener(bigFilePresenter);
                    PopupReporter.reportExitDialogShow(bigFilePresenter.activity);
                    bigFilePresenter.exitDialog.show(bigFilePresenter.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BaseController createWorker() {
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
        super.logScanResultShow(isEmpty, scanResultAdId);
    }

    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, FC8BigFileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from = PopupReporter.normalizeSource(from);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    public static void launch(Context context, String from, int returnFuncCode) {
        from = PopupReporter.normalizeSource(from);
        Intent intent = createIntent(context, from);
        intent.putExtra("key_result_page_func_code", returnFuncCode);
        context.startActivity(intent);
    }
}
