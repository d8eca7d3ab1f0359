/*
 * Scans WhatsApp files through WhatsappCleanController and a ProfessionalClearViewModel, shows the
 * result as a two-level tree of categories and their files, and keeps the clean button showing the
 * selected size. ScanHandler messages set bits in resultFlags: 0x100 after a 3-second delay, 0x010
 * for scan finished and 0x1000 for clear finished. Only when the delay bit and the scan bit are
 * both set does the screen swap the scan animation for the result tree; the delay bit with the
 * clear bit shows the clean result instead. Back presses ask for confirmation until the scan
 * result has been shown. onItemCheckChanged keeps category selection, file selection and the
 * selected-size total in step.
 */
package com.belreria.cleaner.function.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import ad.manager.AdManager;
import app.util.log.Logger;
import app.util4.ForegroundCounter;
import app.widget.tree.TreeViewHelper;
import app.util3.AppUtils;
import app.ui.binding.AbstractScanLottieBinding;
import app.dialogs.DialogParams;
import app.clean.viewmodel.ProfessionalClearViewModel;
import app.clean.ui.BaseController;
import app.clean.ui.WhatsappCleanController;
import app.ui.listener.ScanResultBaseActivity;
import app.ui.listener.WhatsappDeleteClick;
import app.ui.listener.WhatsappDismissClick;
import app.ui.listener.WhatsappExitClick;
import app.ui.listener.WhatsappHandlerObserver;
import app.ui.listener.WhatsappRefreshObserver;
import app.ui.listener.WhatsappSizeObserver;
import app.clean.video.WhatsappScanAdapter;
import app.home.list.SelectionMarker;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.lib.widget.TreeListView;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FC10WhatsappActivity
    extends ScanResultBaseActivity<AbstractScanLottieBinding, BaseController, ProfessionalClearViewModel> implements SelectionMarker, TreeViewHelper.NodeCallback {

    /**
     * Holds the OR of the handler message codes seen so far; it is reset to 0 once a full
     * combination has been acted on.
     */
    public int resultFlags = 0x000;
    public final ScanHandler handler = new ScanHandler();
    public CommonDialog dialog;
    /**
     * Set true only when the scan result is handled in ScanHandler; until then onBackPressed shows
     * the exit dialog instead of leaving.
     */
    public boolean canExit = false;
    public WhatsappScanAdapter whatsappAdapter;

    public TreeViewHelper treeHelper;

    /**
     * A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added in that case.
     * The source string is normalized before it is stored.
     */
    public static void start(Context context, String from, int code) {
        Intent intent = new Intent(context, FC10WhatsappActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("key_result_page_func_code", code);
        intent.putExtra("intent_key_from", PopupReporter.normalizeSource(from));
        context.startActivity(intent);
    }

    //延迟
    @Override
    public void setStateDismiss() {
        // Besides setting resultState to 3, this queues the 0x100 delay message 3000 ms later, so
        // results cannot appear before that delay has passed.
        resultState = 3;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0x100, 3000L);
        }
    }

    @Override
    public void finish() {
        // The dialog is dismissed only if it is still visible, and the reference is dropped so it
        // is not reused.
        super.finish();
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        ((WhatsappCleanController) worker).onStartScan();
        if (!AppUtils.isPackageInstalled("com.whatsapp")) {
            finish();
        }
        if (TextUtils.equals(fromSource, "from_whatsapp_shortcut")) {
            PopupReporter.reportAppOpen(fromSource);
        }

        // The adapter routes clicks back to this activity, which handles them in
        // onItemCheckChanged.
        whatsappAdapter = new WhatsappScanAdapter(this);
        whatsappAdapter.clickHandler = this;

        treeHelper = new TreeViewHelper(this.getApplicationContext());
        TreeListView treeListView = binding.resultLayout.treeList;

        // Takes the layout's tree list unless the layout has none and the helper already holds
        // one.
        if (this.treeHelper.treeListView == null || treeListView != null) {
            this.treeHelper.treeListView = treeListView;
        }

        // Two levels: categories under the root and files under each category, as built in
        // ScanHandler.
        treeHelper.treeListView.setMaxDepth(2);

        this.treeHelper.treeListView.setAdapter(whatsappAdapter);
        this.treeHelper.treeListView.setOnTreeItemClickListener(this);

        // ViewModelProvider gives the same activity-scoped instance on each createModel call, so
        // these observers and later reads share one state.
        createModel().lastScanTime.observe(this, new WhatsappSizeObserver(this));
        createModel().categories.observe(this, new WhatsappHandlerObserver(this));
        createModel().scannedSize.observe(this, new WhatsappRefreshObserver(this));
        binding.resultLayout.clearButton.setOnClickListener(new WhatsappDeleteClick(this));
    }

    @Override
    public ProfessionalClearViewModel createModel() {
        return new ViewModelProvider(this).get(ProfessionalClearViewModel.class);
    }

    @Override
    public void onBackPressed() {
        logBackEvent();
        // While a scan is unfinished, back opens a confirmation dialog whose listeners decide
        // whether to leave; no dialog is shown if the activity is already finishing.
        if (!canExit) {
            if (!isFinishing()) {
                DialogParams params = new DialogParams();
                params.title = getString(R.string.txt_title_fc10_whatsapp);
                params.message = getString(R.string.txt_duplicate_file_exit_scan);
                dialog = new CommonDialog(params);
                params.tag = getString(R.string.txt_btn_fc1_exit_confirm);
                params.negativeListener = new WhatsappDismissClick(this);
                params.subtitle = getString(R.string.txt_btn_fc1_exit_cancel);
                params.positiveListener = new WhatsappExitClick(this);
                PopupReporter.reportBackConfirmShow(this);
                dialog.show(getSupportFragmentManager(), "FC7DuplicationFileActivity");
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BaseController createWorker() {
        return new WhatsappCleanController(this);
    }

    public static int addResultFlag(FC10WhatsappActivity activity, int flag) {
        // ORs the flag into resultFlags and returns the new value: 0x100 followed by 0x010 gives
        // 0x110.
        return activity.resultFlags |= flag;
    }

    public static Intent createShortcutIntent(Context context) {
        Intent intent = new Intent(context, FC10WhatsappActivity.class);
        intent.putExtra("intent_key_from", "from_whatsapp_shortcut");
        // A shortcut always needs a new task. The task is also cleared when ForegroundCounter
        // reports that no activity has been started, so the app opens straight to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!ForegroundCounter.hasStartedActivity()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    @Override
    public void logScanShow() {
        super.logScanShow();
        // Queues the same 3-second 0x100 message as setStateDismiss, marking that the minimum
        // animation time has passed.
        handler.sendEmptyMessageDelayed(0x100, 3000L);
    }

    @SuppressLint("SetTextI18n")
    public final void updateCleanButton() {
        // With a size of 0 the button shows the plain label and is disabled. Otherwise it is
        // enabled and shows the label with the formatted size in brackets.
        long size = createModel().getScannedSize();

        if (size == 0) {
            binding.resultLayout.clearButton.setText(R.string.txt_btn_file_clean);
        } else {
            String sizeStr = FormatUtils.formatTrashSize(size);
            binding.resultLayout.clearButton.setText(this.getString(R.string.txt_btn_file_clean) + "(" + sizeStr + ")");
        }
        binding.resultLayout.clearButton.setEnabled(size != 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc10_whatsapp;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Objects.requireNonNull(createModel());
        // The scan animation is set before the base class builds the rest of the views.
        binding.animationView.setAnimation("fc10_anim/fc10_scan.json");
        super.initViews(savedInstanceState);
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc10_whatsapp;
    }

    @Override
    public int getFuncCode() {
        return 10;
    }

    @SuppressLint("HandlerLeak")
    public class ScanHandler extends Handler {
        /**
         * The no-argument Handler binds to the looper of the thread that creates the activity,
         * since this handler is built as a field initializer.
         */
        private ScanHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x0100: {
                    addResultFlag(FC10WhatsappActivity.this, msg.what);
                    Logger.debugWithTag("WhatsAppClean", "delay finish");
                    break;
                }
                case 0x0010: {
                    addResultFlag(FC10WhatsappActivity.this, msg.what);
                    Logger.debugWithTag("WhatsAppClean", "scan finish");
                    break;
                }
                case 0x1000: {
                    Logger.debugWithTag("WhatsAppClean", "clear finish");
                    addResultFlag(FC10WhatsappActivity.this, msg.what);
                    break;
                }
            }
            // The flag is recorded before this check, but no UI work happens once the activity is
            // finishing or destroyed.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // 0x0110 is the delay bit 0x0100 combined with the scan bit 0x0010, so the result
            // waits for both the scan and the minimum delay. An empty or null category list goes
            // straight to an empty clean result.
            if (resultFlags == 0x0110) {
                resultFlags = 0;
                canExit = true;
                if (null == createModel().getCategories() || createModel().getCategories().size() == 0) {
                    showCleanResult(false, 0L);
                } else {
                    BaseController controller = (WhatsappCleanController) worker;
                    controller.showMessage(false, "");
                    if (null != ((FC10WhatsappActivity) controller.activity).createModel().getCategories()) {
                        // An interstitial ad is shown only when a scan-result ad id exists and the
                        // activity is resumed.
                        if (!TextUtils.isEmpty(((FC10WhatsappActivity) controller.activity).getScanResultAdId())
                                && ((FC10WhatsappActivity) controller.activity).isResumed) {
                            ScanResultBaseActivity host = controller.activity;
                            AdManager.getInstance().showInsertAdChecked(host, ((FC10WhatsappActivity) host).getScanResultAdId(), "");
                        }
                        // Clears all category and file selections and adds up the category sizes
                        // for lastScanTime: categories of 3 MB and 5 MB post 8 MB.
                        long scannedSize = 0;
                        for (ProfessionalCategory category : ((FC10WhatsappActivity) controller.activity).createModel().getCategories()) {
                            ArrayList<ProfessionalInfo> professionalInfoArrayList = category.professionalInfoList;
                            if (null != professionalInfoArrayList && !professionalInfoArrayList.isEmpty()) {
                                for (ProfessionalInfo professionalInfo : professionalInfoArrayList) {
                                    professionalInfo.isSelected = false;
                                }
                            }
                            category.isSelected = false;
                            scannedSize += category.size;
                        }
                        ((FC10WhatsappActivity) controller.activity).createModel().lastScanTime.postValue(scannedSize);
                    }
                    binding.animationView.clearAnimation();
                    binding.scanContainer.setVisibility(View.GONE);
                    updateCleanButton();
                    binding.resultLayout.getRoot().setVisibility(View.VISIBLE);

                    // Rebuilds the tree from scratch. Categories of size 0 are left out, each
                    // category's files are added as its children, and the tree is then flattened
                    // for the adapter.
                    List<ProfessionalCategory> list = createModel().categories.getValue();
                    TreeListView treeListView = treeHelper.treeListView;
                    treeListView.rootNode.children.clear();
                    TreeViewHelper.TreeNode rootNode = treeListView.rootNode;
                    for (int i = 0; null != list && i < list.size(); i++) {
                        ProfessionalCategory dir = list.get(i);
                        if (dir.size > 0) {
                            TreeViewHelper.TreeNode node = treeHelper.treeListView
                                    .addNode(dir, rootNode, true, false);
                            ArrayList<ProfessionalInfo> file = dir.professionalInfoList;
                            if (null != file) {
                                for (ProfessionalInfo info : file) {
                                    treeHelper.createNode(info, node, false, false);
                                }
                            }
                        }
                    }
                    treeHelper.flatten();
                    whatsappAdapter.adapter.notifyDataSetChanged();
                }
            } else if (resultFlags == 0x1100) {
                resultFlags = 0;
                binding.animationView.clearAnimation();
                binding.scanContainer.setVisibility(View.GONE);
                showCleanResult(false, createModel().getScannedSize());
            }
        }
    }

    /**
     * Flag 0 means a category row was toggled and flag 1 means a file row was toggled; the running
     * total in scannedSize is adjusted in place rather than recomputed.
     */
    public void onItemCheckChanged(TreeViewHelper.TreeNode treeNode, boolean childExists, int flag) {
        if (flag == 0) {
            ProfessionalCategory professionalCategory = (ProfessionalCategory) treeNode.data;
            ProfessionalClearViewModel professionalClearViewModel = createModel();
            Objects.requireNonNull(professionalClearViewModel);
            // A category toggle is copied to all of its files, and the total changes only for
            // files whose state flips. Example: total 10, files of 2 (selected) and 3
            // (unselected), category turned on: only the 3 is added, giving 13.
            professionalCategory.isSelected = !professionalCategory.isSelected;
            long cumulativeSize = professionalClearViewModel.getScannedSize();
            for (ProfessionalInfo info : professionalCategory.professionalInfoList) {
                if (!info.isSelected && professionalCategory.isSelected) {
                    cumulativeSize += info.size;
                } else if (info.isSelected && !professionalCategory.isSelected) {
                    cumulativeSize -= info.size;
                }
                info.isSelected = professionalCategory.isSelected;
            }
            professionalClearViewModel.scannedSize.setValue(cumulativeSize);
        } else if (flag == 1) {
            ProfessionalCategory professionalCategory = (ProfessionalCategory) treeNode.parent.data;
            ProfessionalInfo info = (ProfessionalInfo) treeNode.data;

            ProfessionalClearViewModel professionalClearViewModel = createModel();
            Objects.requireNonNull(professionalClearViewModel);
            info.isSelected = !info.isSelected;
            long cumulativeSize = professionalClearViewModel.getScannedSize();
            // The category counts as selected only when every one of its files is selected, which
            // includes the file toggled just above; an empty file list leaves it selected.
            boolean newVal = true;
            for (ProfessionalInfo professionalInfo : professionalCategory.professionalInfoList) {
                newVal &= professionalInfo.isSelected;
            }
            professionalCategory.isSelected = newVal;
            // Only the toggled file's size moves the total, up when it is now selected and down
            // when it is not.
            if (info.isSelected) {
                cumulativeSize = cumulativeSize + info.size;
            } else {
                cumulativeSize = cumulativeSize - info.size;
            }
            professionalClearViewModel.scannedSize.setValue(cumulativeSize);
        }
    }
}
