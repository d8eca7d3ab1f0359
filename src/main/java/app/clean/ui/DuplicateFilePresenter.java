/*
 * Runs the duplicate-file screen on top of the SDK's repeat-file cleaner. onStartScan starts a
 * cached scan with ScanCallback. ScanCallback records the groups it finds and, once the scan ends,
 * posts ScanFinishRunnable 500 ms later. That runnable calls showMessage, which builds the tree
 * view and smart-selects every file except the newest one in each group. onClearClick gathers the
 * selected files into selectedSize and hands them to the SDK. ClearCallback then shows the result
 * using that size.
 */
package app.clean.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import ad.manager.AdManager;
import app.feedback.PopupReporter;
import app.home.list.DuplicateFile;
import app.home.list.DuplicateGroup;
import app.util.FileSizeFormatter;
import app.util4.AppUtils;
import app.widget.tree.TreeViewHelper.TreeNode;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;
import com.belreria.lib.widget.TreeListView;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.ICallbackRepeatFileScan;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.IRepeatFileClear;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileGroup;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileInfo;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileScanParam;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DuplicateFilePresenter extends BaseController<FC7DuplicationFileActivity> {
    public IRepeatFileClear repeatFileClear;
    /**
     * Collects the md5 of each group the scan reports, one entry per hash.
     */
    public Set<String> md5Set = new HashSet<>();
    /**
     * Holds the files that each DuplicateGroup lists as selected; showMessage shows them under one
     * extra node at the top.
     */
    public List<DuplicateFile> fileItems = new ArrayList<>();
    public List<DuplicateGroup> groupItems = new ArrayList<>();
    /**
     * Set by onClearClick to the total of the files it sends for clearing, and read by
     * ClearCallback when it shows the result.
     */
    public long selectedSize;
    /**
     * Sum of the SDK groups' totalSize, added up in ScanCallback.onFinished; refreshUi shows it as
     * the header size.
     */
    public long totalSize;
    public boolean scanFinished;
    public CommonDialog scanDialog;
    public CommonDialog confirmDialog;
    public CommonDialog clearDialog;

    public DuplicateFilePresenter(FC7DuplicationFileActivity activity) {
        super(activity);
        // The constructor wires the smart-select and delete buttons once, so those handlers exist
        // before any scan.
        repeatFileClear = ClearSDKUtils.getRepeatFileClearImpl(this.activity);

        activity.binding.resultLayout.smartSelectButton.setOnClickListener(new SmartSelectClickListener(this));
        activity.binding.resultLayout.deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
    }

    @Override
    public void release() {
        if (null != scanDialog && scanDialog.isVisible()) {
            scanDialog.dismiss();
        }
        if (null != clearDialog && clearDialog.isVisible()) {
            clearDialog.dismiss();
        }
        if (null != confirmDialog && confirmDialog.isVisible()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onStartScan() {
        super.onStartScan();

        // The SDK object is fetched again if it is null, and no scan starts while one is already
        // scanning or clearing.
        if (null == repeatFileClear) {
            repeatFileClear = ClearSDKUtils.getRepeatFileClearImpl(activity);
        }
        if (repeatFileClear.isScanning() || repeatFileClear.isClearing()) {
            return;
        }

        RepeatFileScanParam rep = new RepeatFileScanParam();
        rep.setScanUseCache(true);
        // Each default is used only when the parameter object reports 0: 3600 * 1000 (3,600,000)
        // for expiry and 10000 for occurrence time.
        if (rep.getCacheExpireTime() == 0) {
            rep.setCacheExpireTime(3600 * 1000);
        }
        if (rep.getCacheOccurTime() == 0) {
            rep.setCacheOccurTime(10000);
        }
        repeatFileClear.scan(rep, new ScanCallback(this));
    }

    /**
     * Counts a file only when its own flag is set, across every group. For example, a group with
     * files of 5 and 7 where only the 7 is selected adds 7.
     */
    public long getSelectedSize() {
        long selectedSize = 0;
        for (DuplicateGroup item : groupItems) {
            for (DuplicateFile file : item.files) {
                if (file.info.isSelected) {
                    selectedSize += file.info.size;
                }
            }
        }
        return selectedSize;
    }

    public void onClearClick(View view) {
        PopupReporter.reportCleanClick(activity);
        confirmDialog.dismiss();

        activity.binding.cleaningLayout.rootLayout.setVisibility(View.VISIBLE);
        activity.binding.cleaningLayout.animation.playAnimation();
        super.onCancel();
        if (!isAttached()) {
            return;
        }
        // The size is reset and added up again in the same pass that builds the clear list, so the
        // size reported later matches exactly the files that were sent.
        selectedSize = 0;
        final ArrayList<RepeatFileInfo> lstClear = new ArrayList<>();
        for (DuplicateGroup item : groupItems) {
            for (DuplicateFile file : item.files) {
                if (file.info.isSelected) {
                    lstClear.add(file.info);
                    selectedSize += file.info.size;
                }
            }
        }
        repeatFileClear.clear(lstClear, new ClearCallback(this));
        activity.binding.cleaningLayout.rootLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(boolean scanFinished, String message) {
        if (null != activity) {
            activity.logScanResultShow(scanFinished, message);
        }
        // A true flag ends the call after logging. ScanFinishRunnable passes false, which takes
        // the build path below.
        if (scanFinished) {
            return;
        }
        if (!isAttached()) {
            return;
        }
        // The groups are sorted before the tree is built, so the node order follows this
        // comparator.
        Collections.sort(groupItems, new LongOrderComparator(1));
        final List<DuplicateFile> fileItems = this.fileItems;
        final List<DuplicateGroup> groupItems = this.groupItems;

        if (isAttached()) {
            if (groupItems.isEmpty()) {
                showResult(false, 0);
            } else {
                if (!TextUtils.isEmpty(activity.getScanResultAdId()) && activity.isResumed) {
                    AdManager.getInstance().showInsertAdChecked(activity, activity.getScanResultAdId(), "");
                }
                TreeListView view = activity.helper.treeListView;
                // The old nodes are cleared first, so building the tree again does not duplicate
                // entries.
                view.rootNode.children.clear();
                TreeNode root = view.rootNode;
                if (fileItems.size() > 0) {
                    TreeNode node = view.addNode(fileItems, root, true, false);
                    for (DuplicateFile file : fileItems) {
                        TreeNode cn = view.addNode(file, node, false, false);
                        cn.flags |= 0x10;
                    }
                }

                for (DuplicateGroup item : groupItems) {
                    final TreeNode parent = activity.helper.createNode(item, root, true, true);
                    for (DuplicateFile file : item.files) {
                        TreeNode cn = view.addNode(file, parent, false, false);
                        cn.flags |= 0x10;
                    }
                }
                activity.binding.resultLayout.resultContainer.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_E5E8F1));
                activity.binding.resultLayout.resultContainer.setVisibility(View.VISIBLE);
                activity.binding.scanLayout.setVisibility(View.GONE);
                refreshUi();
            }
        }
        // This runs even when no groups were found. selectAll(true) still shows the smart-select
        // toast and refreshes the UI.
        activity.binding.resultLayout.smartSelectButton.setSelected(true);
        selectAll(true);
    }

    /**
     * Receives the SDK scan events and updates the scan progress views while the scan runs.
     */
    class ScanCallback implements ICallbackRepeatFileScan {

        final DuplicateFilePresenter outer;

        ScanCallback(DuplicateFilePresenter outer) {
            this.outer = outer;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFoundItem(RepeatFileGroup item) {
            outer.md5Set.add(item.md5);
            // The count shown is the current size of the SDK's group map, not how many times this
            // method has been called.
            outer.activity.binding.foundCountText.setText(outer.repeatFileClear.getRepeatFileGroups().size() + " " + outer.activity.getString(R.string.txt_duplicate_scan_find_count));
        }

        @Override
        public void onProgress(int progress, String message) {
            outer.activity.binding.scanPathText.setText(message);
            outer.activity.binding.progressBar.setProgress(progress);
        }

        @Override
        public void onFinished(int totalNum) {

            // Each SDK group is wrapped once. The wrapper's selected files are added to fileItems,
            // and its totalSize is added to the header total.
            for (RepeatFileGroup item : outer.repeatFileClear.getRepeatFileGroups().values()) {
                final DuplicateGroup group = new DuplicateGroup(item);
                outer.groupItems.add(group);
                if (!group.selected.isEmpty()) {
                    outer.fileItems.addAll(group.selected);
                }
                outer.totalSize += item.totalSize;
            }

            outer.activity.binding.progressBar.setProgress(100);
            // The bar is set to 100 before the result is posted 500 ms later, so the full bar is
            // visible briefly first.
            outer.activity.binding.progressBar.postDelayed(new ScanFinishRunnable(ScanCallback.this), 500);
        }
    }

    public void refreshUi() {
        if (!isAttached()) {
            return;
        }
        // The tree is flattened before the adapter is notified, so the list sees the rebuilt node
        // order.
        activity.helper.flatten();
        activity.binding.resultLayout.cleanBar.setEnabled(true);
        activity.binding.resultLayout.cleanBar.setVisibility(View.VISIBLE);
        activity.adapter.adapter.notifyDataSetChanged();
        final String[] size = FileSizeFormatter.formatSizeParts(totalSize);
        activity.binding.resultLayout.sizeValueText.setText(size[0]);
        activity.binding.resultLayout.sizeUnitText.setText(size[1]);
        activity.updateCleanButton();
    }

    public void selectAll(boolean select) {
        for (DuplicateGroup item : groupItems) {
            for (DuplicateFile file : item.files) {
                if (select) {
                    // Smart select marks every file except the one flagged newest. For example, a
                    // group of three with one newest file ends up with two files selected, so one
                    // copy is kept. Deselecting clears every file.
                    file.info.isSelected = !file.newest;
                } else {
                    file.info.isSelected = false;
                }
            }
        }
        if (select) {
            AppUtils.showToastOnMainThread(activity.getString(R.string.txt_smart_select_toast));
        }
        refreshUi();
    }
}
