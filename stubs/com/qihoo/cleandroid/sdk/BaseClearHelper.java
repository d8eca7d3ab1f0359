// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.qihoo.cleandroid.sdk.engine.StorageFiles;
import com.qihoo.cleandroid.sdk.engine.TrashScanner;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.ClearSDKUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A junk scan and clear over the categories given to setScanParams. init() is called before the
 * first scan. scan() and clear() work on a background thread and report through the callbacks
 * registered with registerCallback, each on its own Handler. Results stay as scanned until the
 * next scan, cleared entries included (callers sum the cleared size from their selection);
 * getTrashCategory reads them.
 */
public abstract class BaseClearHelper {

    public final String TAG;
    public final Context mContext;

    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private int[] scanCategories = new int[0];
    private boolean initialized;
    private volatile Map<Integer, TrashCategory> results = Collections.emptyMap();
    private volatile TrashScanner scanner;
    private volatile boolean scanning;
    private volatile boolean scanFinished;
    private volatile boolean clearing;
    private volatile boolean clearCanceled;

    private static final class Registration {
        final IClear.ICallbackScan scan;
        final IClear.ICallbackClear clear;
        final Handler handler;

        Registration(IClear.ICallbackScan scan, IClear.ICallbackClear clear, Handler handler) {
            this.scan = scan;
            this.clear = clear;
            this.handler = handler;
        }
    }

    public BaseClearHelper(Context context, String tag) {
        mContext = context.getApplicationContext();
        TAG = tag;
    }

    /** Sets the scan parameters; called once before the first scan. */
    public abstract void init();

    /** Whether clearing also stops the running apps of the memory category. */
    public abstract boolean isContainProcess();

    /** The categories this helper shows and clears. */
    public abstract List<TrashCategory> getCategoryList();

    /** The callers' options are about a scan cache; this engine keeps none, so they change nothing. */
    public void setOption(String name, String value) {
    }

    /** type is the group (11 junk); categoryIds the categories to scan. */
    public void setScanParams(int type, int[] categoryIds) {
        scanCategories = categoryIds;
    }

    public void registerCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clear, Handler handler) {
        registrations.add(new Registration(scan, clear, handler));
    }

    public void unregisterCallback(IClear.ICallbackScan scan, IClear.ICallbackClear clear) {
        for (Registration r : registrations) {
            if (r.scan == scan && r.clear == clear) {
                registrations.remove(r);
            }
        }
    }

    /** The category of the last scan; null when it was not scanned or type is not its group. */
    public TrashCategory getTrashCategory(int type, int categoryId) {
        if (TrashScanner.groupOf(categoryId) != type) {
            return null;
        }
        return results.get(categoryId);
    }

    public boolean isScanFinished() {
        return scanFinished;
    }

    /** Starts a scan unless one is running. */
    public synchronized void scan() {
        if (scanning) {
            return;
        }
        if (!initialized) {
            initialized = true;
            init();
        }
        scanning = true;
        scanFinished = false;
        final TrashScanner current = new TrashScanner(mContext, scanCategories,
                "1".equals(ClearSDKUtils.moduleOption("app_system_cache_switch")));
        scanner = current;
        new Thread(() -> runScan(current), TAG + "-scan").start();
    }

    private void runScan(final TrashScanner current) {
        dispatchScan(IClear.ICallbackScan::onStart);
        final long[] totals = new long[2];
        Map<Integer, TrashCategory> found = current.scan(new TrashScanner.Listener() {
            @Override
            public void onProgress(final int progress, final int max, final String path) {
                dispatchScan(cb -> cb.onProgressUpdate(progress, max, path));
            }

            @Override
            public void onFound(final TrashInfo info) {
                totals[0] += info.size;
                totals[1]++;
                final long size = totals[0];
                final long count = totals[1];
                dispatchScan(cb -> {
                    if (TrashScanner.groupOf(info.type) == TrashScanner.GROUP_PROCESS) {
                        cb.onFoundJunk(size, count, info);
                    } else {
                        cb.onFoundJunk(info.type, size, count, info);
                    }
                });
            }
        });
        final boolean canceled = current.isCanceled();
        if (!canceled) {
            results = found;
            long total = 0;
            for (final TrashCategory category : found.values()) {
                total += category.size;
                final long running = total;
                dispatchScan(cb -> cb.onSingleTaskEnd(category.id, running, category.size));
            }
        }
        scanning = false;
        scanFinished = !canceled;
        dispatchScan(cb -> cb.onAllTaskEnd(canceled));
    }

    public void cancelScan() {
        TrashScanner current = scanner;
        if (current != null && scanning) {
            current.cancel();
        }
    }

    /**
     * The selected entries of getCategoryList(). A group (one with bundle "subList") gives all its
     * files when selected, else its selected files.
     */
    public List<TrashInfo> getClearList() {
        List<TrashInfo> list = new ArrayList<>();
        for (TrashCategory category : getCategoryList()) {
            collectSelected(category.trashInfoList, list);
        }
        return list;
    }

    private static void collectSelected(List<TrashInfo> infos, List<TrashInfo> out) {
        for (TrashInfo info : infos) {
            List<TrashInfo> files = info.bundle.getParcelableArrayList("subList");
            if (files == null) {
                if (info.isSelected) {
                    out.add(info);
                }
            } else if (info.isSelected) {
                // A selected group stands for all its files; its own path is their folder.
                out.addAll(files);
            } else {
                collectSelected(files, out);
            }
        }
    }

    /** Clears the selected entries of getCategoryList(). */
    public void clear() {
        startClear(getClearList());
    }

    /** Clears the selected entries of the list (and the selected files of unselected groups). */
    public void clear(List<TrashInfo> list) {
        List<TrashInfo> selected = new ArrayList<>();
        collectSelected(list, selected);
        startClear(selected);
    }

    private synchronized void startClear(final List<TrashInfo> selected) {
        if (clearing) {
            return;
        }
        clearing = true;
        clearCanceled = false;
        new Thread(() -> runClear(selected), TAG + "-clear").start();
    }

    private void runClear(final List<TrashInfo> selected) {
        dispatchClear(IClear.ICallbackClear::onStart);
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (int i = 0; i < selected.size() && !clearCanceled; i++) {
            final TrashInfo info = selected.get(i);
            if (info.type == TrashScanner.CAT_MEMORY) {
                if (isContainProcess()) {
                    am.killBackgroundProcesses(info.packageName);
                }
            } else {
                StorageFiles.delete(new File(info.path));
            }
            final int progress = i + 1;
            final int max = selected.size();
            dispatchClear(cb -> cb.onProgressUpdate(progress, max, info));
        }
        final boolean canceled = clearCanceled;
        clearing = false;
        dispatchClear(cb -> cb.onFinish(canceled));
    }

    public void cancelClear() {
        if (clearing) {
            clearCanceled = true;
        }
    }

    /** Stops work, drops the callbacks and the results. */
    public boolean destroy(String tag) {
        cancelScan();
        cancelClear();
        registrations.clear();
        results = Collections.emptyMap();
        return true;
    }

    private interface ScanEvent {
        void send(IClear.ICallbackScan cb);
    }

    private interface ClearEvent {
        void send(IClear.ICallbackClear cb);
    }

    private void dispatchScan(final ScanEvent event) {
        for (final Registration r : registrations) {
            r.handler.post(() -> event.send(r.scan));
        }
    }

    private void dispatchClear(final ClearEvent event) {
        for (final Registration r : registrations) {
            r.handler.post(() -> event.send(r.clear));
        }
    }
}
