/*
 * Runs the duplicate-file scan for function code 7. DuplicateFilePresenter is the worker and
 * DuplicateFileAnimViewModel, taken from a ViewModelProvider scoped to this activity, is the
 * model. initViews sets the scan animation before the base setup. After permissions the result
 * tree and adapter are wired and the presenter's scan is started. Back during an unfinished scan
 * shows a confirmation dialog kept on the presenter. updateCleanButton reflects the presenter's
 * selected size on the delete button.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.widget.tree.TreeViewHelper;
import app.ui.binding.DuplicateFileScanBinding;
import app.dialogs.DialogParams;
import app.clean.viewmodel.DuplicateFileAnimViewModel;
import app.clean.viewmodel.ScanProgressViewModel;
import app.clean.ui.BackToMainClickListener;
import app.clean.ui.BaseController;
import app.clean.ui.CloseDialogClickListener;
import app.clean.ui.DuplicateFilePresenter;
import app.ui.listener.ScanResultBaseActivity;
import app.home.list.DuplicateFileAdapter;
import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.lib.widget.TreeListView;

public class FC7DuplicationFileActivity extends ScanResultBaseActivity<DuplicateFileScanBinding, BaseController, ScanProgressViewModel> implements DuplicateFileAdapter.DuplicateFileListener {
    /**
     * Holds the tree list used for results; its treeListView is assigned in onPermissionsGranted.
     */
    public TreeViewHelper helper;
    public DuplicateFileAdapter adapter;
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The same owner and class yield the same instance that createModel returns later, since
        // ViewModelProvider caches per ViewModelStore.
        DuplicateFileAnimViewModel viewModel =
                new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DuplicateFileAnimViewModel.class);
        binding.scanAnim.setAnimation(viewModel.getScanAnimPath());
        super.initViews(savedInstanceState);
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();

        adapter = new DuplicateFileAdapter(this);
        // Adapter callbacks come back to this activity through DuplicateFileListener.
        adapter.listener = this;
        helper = new TreeViewHelper(this);
        TreeListView treeList = binding.resultLayout.treeList;
        // A non-null list from the binding always replaces the helper's. The helper keeps its own
        // list only when the binding's is null.
        if (helper.treeListView == null || treeList != null) {
            helper.treeListView = treeList;
        }
        // The tree is limited to depth 2 before the adapter is attached.
        helper.treeListView.setMaxDepth(2);
        helper.treeListView.setAdapter(adapter);
        ((DuplicateFilePresenter) worker).onStartScan();
    }

    @Override
    public void onBackPressed() {
        logBackEvent();
        // While the scan runs, back never reaches the base. The dialog appears only when the
        // presenter is attached and its activity is alive and not finishing; otherwise the press
        // does nothing.
        if (!((DuplicateFilePresenter) worker).scanFinished) {
            DuplicateFilePresenter presenter = (DuplicateFilePresenter) worker;
            // ask before leaving a scan that is still running
            if (presenter.isAttached()) {
                ScanResultBaseActivity activity = presenter.activity;
                if (activity != null && !activity.isFinishing()) {
                    DialogParams params = new DialogParams();
                    params.title = presenter.activity.getString(R.string.txt_title_fc7_duplication_file);
                    params.message = presenter.activity.getString(R.string.txt_duplicate_file_exit_scan);
                    // The dialog is kept in presenter.clearDialog. tag holds the exit_cancel text
                    // paired with BackToMainClickListener, and subtitle holds the exit_confirm
                    // text paired with CloseDialogClickListener.
                    presenter.clearDialog = new CommonDialog(params);
                    String confirmBtnText = presenter.activity.getString(R.string.txt_btn_fc1_exit_cancel);
                    BackToMainClickListener backClick = new BackToMainClickListener(presenter);
                    params.tag = confirmBtnText;
                    params.negativeListener = backClick;
                    String cancelBtnText = presenter.activity.getString(R.string.txt_btn_fc1_exit_confirm);
                    CloseDialogClickListener closeClick = new CloseDialogClickListener(presenter);
                    params.subtitle = cancelBtnText;
                    params.positiveListener = closeClick;
                    PopupReporter.reportBackConfirmShow(presenter.activity);
                    presenter.clearDialog.show(presenter.activity.getSupportFragmentManager(), FC7DuplicationFileActivity.class.getSimpleName());
                }
            }
        }else {

            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc7_duplication_file;
    }

    @Override
    public int getFuncCode() {
        return 7;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc7_duplication_file;
    }

    @Override
    public ScanProgressViewModel createModel() {
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(DuplicateFileAnimViewModel.class);
    }

    @Override
    public BaseController createWorker() {
        return new DuplicateFilePresenter(this);
    }

    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, FC7DuplicationFileActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        return intent;
    }

    public static void start(Context context, String from, int resultFuncCode) {
        // The source is normalized here and again inside createIntent.
        Intent intent = createIntent(context, PopupReporter.normalizeSource(from));
        intent.putExtra("key_result_page_func_code",resultFuncCode);
        context.startActivity(intent);
    }

    public void updateCleanButton()
    {
        // A size of 0 keeps the plain label and disables the button. Any other size appends the
        // formatted size in parentheses after the label and enables the button.
        long size = ((DuplicateFilePresenter)worker).getSelectedSize();
        if (size == 0)
        {
            binding.resultLayout.deleteButton.setText(R.string.txt_btn_file_clean);
        }
        else
        {
            String sizeStr = FileSizeFormatter.formatSize(size);
            binding.resultLayout.deleteButton.setText(getString(R.string.txt_btn_file_clean) + "(" + sizeStr + ")");
        }
        binding.resultLayout.deleteButton.setEnabled(size != 0);
    }
}
