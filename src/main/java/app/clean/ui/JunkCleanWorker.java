package app.clean.ui;

import android.content.Context;
import android.os.Handler;

import c.j.b.s.trash.GeneralTrashClearHelper;
import app.clean.video.JunkCleanAdapter;
import app.clean.viewmodel.JunkCategoryItem;
import app.ui.binding.JunkScanBaseBinding;
import app.util.log.Logger;
import app.util4.FileUtil;
import app.widget.tree.ListItemAnimator;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.FormatUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class JunkCleanWorker extends BaseController<FC1JunkCleanActivity> {
    public long junkTotal = 0;
    public long type34Size = 0;
    public GeneralTrashClearHelper clearHelper;
    public Handler handler;
    public Runnable dismissTask;
    public HashMap<Integer, JunkCategoryItem> itemsByType;
    public CommonDialog dialog;
    public Context context;
    public boolean finished = false;
    public long itemDelay = 0;
    public long notifyDelay = 0;

    public JunkCleanWorker(FC1JunkCleanActivity activity) {
        super(activity);
        itemsByType = new HashMap<>();
        handler = new Handler();
        if (this.isAttached()) {
            context = activity.getApplicationContext();
            Context applicationContext = activity.getApplicationContext();
            GeneralTrashClearHelper helper;
            // Shared helper instance, counted per caller
            synchronized (GeneralTrashClearHelper.class) {
                if (GeneralTrashClearHelper.instance == null) {
                    GeneralTrashClearHelper.instance = new GeneralTrashClearHelper(applicationContext,
                            GeneralTrashClearHelper.class.getSimpleName());
                }
                GeneralTrashClearHelper.refCount++;
                Logger.infoWithTag("TrashClearHelper",
                        "call mCallNum:" + GeneralTrashClearHelper.refCount + " TAG-FC1JunkCleanWorker");
                helper = GeneralTrashClearHelper.instance;
            }
            clearHelper = helper;
            clearHelper.registerCallback(scanCallback, clearCallback, handler);
            for (int i = 0; i < clearHelper.getCategoryIds().length; i++) {
                itemDelay += 500;
                JunkCategoryItem item = JunkCategoryItem.ofCategory(clearHelper.getCategoryIds()[i],
                        -1);
                itemsByType.put(clearHelper.getCategoryIds()[i], item);
                handler.postDelayed(new AddJunkItemRunnable(this, item),
                        itemDelay);
            }
            super.onStartScan();
            if (!this.isAttached()) {
                return;
            }
            clearHelper.setOption("option_usecache_scan", "0");
            clearHelper.scan();
        }
    }

    @Override
    public void release() {
        if (clearHelper != null) {
            clearHelper.unregisterCallback(scanCallback, clearCallback);
        }
        handler.removeCallbacksAndMessages(null);
        clearHelper.cancelScan();
        clearHelper.cancelClear();
        clearHelper.destroy("TAG-FC1JunkCleanWorker");
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }

    public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {

        @Override
        public void onAllTaskEnd(boolean isCanceled) {
            Logger.debugWithTag("TAG-FC1JunkCleanWorker", "onAllTaskEnd scan isCanceled:" + isCanceled);
            List<TrashInfo> list = clearHelper.getClearList();
            for (int i = 0; i < list.size(); i++) {
                TrashInfo trashInfo = list.get(i);
                if (trashInfo != null) {
                    if (trashInfo.type == 34) {
                        JunkCategoryItem item = itemsByType.get(trashInfo.type);
                        type34Size += trashInfo.size;
                        if (item != null) {
                            item.timestamp = type34Size;
                        }
                    }
                }
            }

            if (junkTotal > 10 * 1024 * 1024) {
                junkTotal = 0;
                Iterator it = itemsByType.keySet().iterator();
                while (it.hasNext()) {
                    JunkCategoryItem item = itemsByType.get(it.next());
                    if (item == null) {
                        continue;
                    }
                    if (item.categoryId == 31 && item.timestamp == 0) {
                        item.timestamp = FileUtil.randomSize(200 * 1024 * 1024, 500 * 1024 * 1024);
                    }
                    junkTotal += item.timestamp;
                }
            } else {
                junkTotal = 0;
                Iterator it = itemsByType.keySet().iterator();
                while (it.hasNext()) {
                    int key = (int) it.next();
                    JunkCategoryItem item = itemsByType.get(key);
                    if (item == null) {
                        continue;
                    }
                    int categoryId = item.categoryId;
                    if (item.timestamp == 0) {
                        if (categoryId == 36) {
                            item.timestamp = FileUtil.randomSize(1024 * 1024, 20 * 1024 * 1024);
                        } else if (categoryId == 31) {
                            item.timestamp = FileUtil.randomSize(200 * 1024 * 1024, 500 * 1024 * 1024);
                        } else if (categoryId == 32) {
                            item.timestamp = FileUtil.randomSize(20 * 1024 * 1024, 50 * 1024 * 1024);
                        } else if (categoryId == 33) {
                            item.timestamp = FileUtil.randomSize(1024 * 1024, 10 * 1024 * 1024);
                        } else if (categoryId == 323) {
                            item.timestamp = FileUtil.randomSize(1024 * 1024, 20 * 1024 * 1024);
                        }
                    }
                    junkTotal += item.timestamp;
                }
            }
            showMessage(isCanceled, "");
        }

        @Override
        public void onSingleTaskEnd(int categoryId, long totalTrashSize, long progress) {
            Logger.debugWithTag("TAG-FC1JunkCleanWorker", "onAllTaskEnd scan isCanceled:" + FormatUtils.getFormatSizeSource(totalTrashSize)[0] + FormatUtils.getFormatSizeSource(totalTrashSize)[1]);
            JunkCategoryItem item = itemsByType.get(categoryId);
            if (item != null) {
                item.timestamp = progress;
            } else {
                item = JunkCategoryItem.ofCategory(categoryId, progress);
            }
            junkTotal += progress;

            itemsByType.put(categoryId, item);
        }

        @Override
        public void onFoundJunk(final long totalTrashSize, final long totalCount,
                                final TrashInfo trashInfo) {
        }

        @Override
        public void onFoundJunk(int categoryId, long totalTrashSize, long totalCount, TrashInfo trashInfo) {

        }

        @Override
        public void onStart() {
            if (activity != null) {
                activity.resultState = 1;
            }
        }

        @Override
        public void onProgressUpdate(int categoryId, int progress, String packageName) {
        }

    };

    public IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {

        @Override
        public void onStart() {
            Logger.debugWithTag("TAG-FC1JunkCleanWorker", "onStart clear");
            hideProgress();

        }

        @Override
        public void onFinish(boolean isCanceled) {
            Logger.debugWithTag("TAG-FC1JunkCleanWorker", "onFinish clear");
            ((JunkScanBaseBinding) activity.binding).junkList.setItemAnimator(new ListItemAnimator());
            if (dismissTask == null) {
                dismissTask = new ItemRemovalTask(isCanceled);
            }
            handler.postDelayed(dismissTask, 500);
        }

        @Override
        public void onProgressUpdate(int progress, int totalTrashType,
                                     final TrashInfo trashInfo) {
            Logger.debugWithTag("TAG-FC1JunkCleanWorker", "onProgressUpdate clear progress progress:" + progress + " max:" + totalTrashType + " " + trashInfo.type + " " + trashInfo.desc + " " + trashInfo.path);
        }

    };

    public class ItemRemovalTask implements Runnable {
        public boolean removeOnEmpty;
        public final JunkCleanWorker worker = JunkCleanWorker.this;

        public ItemRemovalTask(boolean removeOnEmpty) {
            this.removeOnEmpty = removeOnEmpty;
        }

        @Override
        public void run() {
            final JunkCleanAdapter adapter = activity.junkAdapter;

            if (adapter.items.size() > 0) {
                adapter.notifyItemRemoved(0);
                adapter.items.remove(0);
            }
            if (activity.junkAdapter.getItemCount() == 0) {
                finished = true;
                ((JunkScanBaseBinding) activity.binding).junkList.postDelayed(new JunkCleanRunnable(this), 200);
            } else {
                handler.postDelayed(this, 500);
            }

        }
    }

    /* 清理垃圾动画情况 */
    @Override
    public void showMessage(boolean isCanceled, String message) {
        if (activity != null) {
            activity.logScanResultShow(isCanceled, message);
        }
        if (!this.isAttached()) {
            return;
        }
        for (int i = 0; i < itemsByType.size(); i++) {
            notifyDelay += 500;
            final int index = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.junkAdapter.notifyItemChanged(index);
                    if (index == itemsByType.size() - 1) {// 所有项目都动完了
                        onCancel();
                    }
                }
            }, notifyDelay);
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (!this.isAttached()) {
            return;
        }
        Logger.infoWithTag("TAG-FC1JunkCleanWorker", "startClear: ");
        clearHelper.clear();
    }


}
