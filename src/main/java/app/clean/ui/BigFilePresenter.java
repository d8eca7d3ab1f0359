/*
 * Drives the big-file cleaning screen, using one helper object that every presenter shares. The
 * constructor takes a counted reference to that helper and hooks scan and clear callbacks onto it.
 * onStartScan asks the helper to scan. showMessage turns the trashCategory result into a two-level
 * list and shows its total size. getSelectedSize walks the same tree to label and enable the clean
 * button. onClearClick plays the toolbar animation and starts the clear. release detaches from the
 * helper and closes any dialogs that are still open.
 */
package app.clean.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.manager.AdManager;
import c.j.b.s.trash.BigFileClearHelper;
import app.clean.viewmodel.TrashNode;
import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;
import app.util.log.Logger;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.ArrayList;

public class BigFilePresenter extends BaseController<FC8BigFileActivity> {
    public BigFileClearHelper trashClearer;
    /**
     * Scan result that showMessage and getSelectedSize read; while it is null, both behave as if
     * nothing was found.
     */
    public TrashCategory trashCategory;
    public CommonDialog scanDialog;
    public CommonDialog confirmDialog;
    public CommonDialog clearDialog;

    public BigFilePresenter(FC8BigFileActivity activity) {
        super(activity);
        Context context = AppUtils.appContext;
        BigFileClearHelper helper;
        // shared helper instance with a reference count
        synchronized (BigFileClearHelper.class) {
            if (BigFileClearHelper.instance == null) {
                BigFileClearHelper.instance = new BigFileClearHelper(context);
            }
            BigFileClearHelper.refCount++;
            helper = BigFileClearHelper.instance;
        }
        trashClearer = helper;
        // The callbacks replace whatever listeners an earlier presenter left on the shared helper,
        // so events go only to the presenter built last.
        helper.scanListener = new BigFileScanCallback(this);
        helper.clearListener = new BigFileClearCallback(this);
    }

    @Override
    public void release() {
        if (null != trashClearer) {
            // The listeners are cleared before the cancel and release calls, so once those calls
            // run the helper no longer points back at this presenter.
            trashClearer.clearListener = null;
            trashClearer.scanListener = null;
            trashClearer.cancelClear();
            trashClearer.cancelScan();
            trashClearer.release();
            trashClearer = null;
        }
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
    public void showMessage(boolean forceCancel, String msg) {
        if (null != activity) {
            activity.logScanResultShow(forceCancel, msg);
        }
        if (forceCancel) {
            Logger.infoWithTag("FC8BigFile", "用户手动取消");
        } else {
            Logger.infoWithTag("FC8BigFile", "用户没取消，扫描完成，展示扫描结果列表");
            // Before the attach check, both paths have already logged the outcome through the
            // activity.
            if (!isAttached()) {
                return;
            }
            // An empty or missing category goes straight to the empty result with size 0; no ad is
            // shown and no list is built.
            if (trashCategory == null || trashCategory.size == 0) {
                showResult(false, 0);
            } else {
                if (!TextUtils.isEmpty(activity.getScanResultAdId()) && activity.isResumed) {
                    AdManager.getInstance().showInsertAdChecked(activity, activity.getScanResultAdId(), "");
                }

                activity.binding.scanContainer.setVisibility(View.GONE);
                activity.binding.scanResultList.listContainer.setVisibility(View.VISIBLE);

                long size = 0;
                ArrayList<TrashNode> list = new ArrayList<>();
                for (TrashInfo rubbish : trashCategory.trashInfoList) {
                    TrashNode trashNode = new TrashNode();
                    ArrayList<TrashNode> mChildInfos = new ArrayList<>();
                    trashNode.trashInfo = rubbish;
                    trashNode.level = 1;
                    // A top-level node is its own parent, which marks it as a root for the list
                    // code.
                    trashNode.parent = trashNode;
                    // Sub-items travel in the item's bundle under "subList". An item without one
                    // stays a leaf, and its children field is not set.
                    ArrayList<TrashInfo> subRubbish = rubbish.bundle.getParcelableArrayList("subList");
                    if (subRubbish != null) {
                        for (TrashInfo subRubbishCache : subRubbish) {
                            TrashNode subListBean = new TrashNode();
                            subListBean.parent = trashNode;
                            subListBean.trashInfo = subRubbishCache;
                            subListBean.level = 2;
                            mChildInfos.add(subListBean);
                        }
                        trashNode.children = mChildInfos;
                    }
                    list.add(trashNode);
                    // Only top-level sizes are added up, so sub-items do not count twice. For
                    // example, items of 40 and 60 give a header total of 100, however many
                    // children they have.
                    size += rubbish.size;
                }
                // The formatter returns the number and the unit separately, so they can go into
                // two text views.
                final String[] formatSize = FileSizeFormatter.formatSizeParts(size);
                activity.binding.scanResultList.sizeText.setText(formatSize[0]);
                activity.binding.scanResultList.unitText.setText(formatSize[1]);
                activity.adapter.setData(list);

                refreshButton();
                refreshButton();
            }
        }
    }

    @Override
    public void onStartScan() {
        super.onStartScan();
        if (null != trashClearer) {
            trashClearer.scan();
        }
    }

    /**
     * 获取选中文件大小
     *
     * @return 文件大小
     */
    public long getSelectedSize() {
        if (trashCategory != null && trashCategory.trashInfoList != null) {
            return sumSelectedSize(trashCategory.trashInfoList);
        }
        return 0;
    }

    /**
     * Adds up selected sizes recursively. A selected item counts its whole size and its children
     * are skipped; an unselected item adds whatever its "subList" children add. For example, an
     * unselected parent with children of 30 (selected) and 20 (not selected) gives 30. A null or
     * empty list gives 0.
     */
    public final long sumSelectedSize(ArrayList<TrashInfo> rubbish) {
        long selectedSize = 0;
        if (rubbish == null || rubbish.isEmpty()) {
            return selectedSize;
        }
        for (TrashInfo rubbishCache : rubbish) {
            if (rubbishCache.isSelected) {
                selectedSize += rubbishCache.size;
            } else {
                ArrayList<TrashInfo> subRubbish = rubbishCache.bundle.getParcelableArrayList("subList");
                selectedSize += sumSelectedSize(subRubbish);
            }

        }
        return selectedSize;
    }

    public void refreshButton() {
        if (!isAttached()) {
            return;
        }
        long selectedSize = getSelectedSize();
        // A size of zero shows the plain label and disables the button. Any other size adds the
        // formatted size in parentheses and enables the button.
        if (selectedSize == 0) {
            activity.binding.scanResultList.clearButton.setText(R.string.txt_btn_file_clean);
        } else {
            String formatSize = FileSizeFormatter.formatSize(selectedSize);
            activity.binding.scanResultList.clearButton.setText(activity.getString(R.string.txt_btn_file_clean) + "(" + formatSize + ")");
        }
        activity.binding.scanResultList.clearButton.setEnabled(selectedSize != 0);
    }

    public void onClearClick(View view) {
        PopupReporter.reportCleanClick(activity);
        // clearDialog must already exist here, because it is dismissed without a null check.
        clearDialog.dismiss();

        activity.binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
        activity.binding.toolbar.animation.setRepeatCount(1);
        activity.binding.toolbar.animation.loop(false);
        activity.binding.toolbar.animation.playAnimation();
        // The animation has already started before the attach check, so a detached presenter still
        // shows the overlay but never asks the helper to clear.
        super.onCancel();
        if (!isAttached()) {
            return;
        }

        if (null != trashClearer) {
            trashClearer.clear();
        }
        activity.binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
    }
}
