// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.repeatfileclear.ICallbackRepeatFileClear;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.ICallbackRepeatFileScan;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.IRepeatFileClear;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileGroup;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileInfo;
import com.qihoo.cleandroid.sdk.i.repeatfileclear.RepeatFileScanParam;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Walks the external storage, groups non-empty files by size, then the same-size files by MD5 of
 * their content; groups of two or more are duplicates. Every copy starts selected.
 */
public class RepeatFileClearImpl implements IRepeatFileClear {

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private volatile boolean clearing;
    private final Map<String, RepeatFileGroup> groups = Collections.synchronizedMap(new LinkedHashMap<String, RepeatFileGroup>());

    public RepeatFileClearImpl(Context context) {
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public boolean isClearing() {
        return clearing;
    }

    @Override
    public Map<String, RepeatFileGroup> getRepeatFileGroups() {
        return groups;
    }

    @Override
    public synchronized void scan(RepeatFileScanParam param, final ICallbackRepeatFileScan callback) {
        if (scanning || clearing) {
            return;
        }
        scanning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                runScan(callback);
            }
        }, "repeat-file-scan").start();
    }

    private void runScan(final ICallbackRepeatFileScan callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        final Map<Long, List<File>> bySize = new LinkedHashMap<>();
        File root = StorageFiles.root();
        if (root != null) {
            StorageFiles.walkFiles(root, new StorageFiles.Visitor() {
                @Override
                public boolean visit(File file) {
                    long size = file.length();
                    if (size > 0) {
                        List<File> same = bySize.get(size);
                        if (same == null) {
                            same = new ArrayList<>();
                            bySize.put(size, same);
                        }
                        same.add(file);
                    }
                    return true;
                }
            });
        }
        List<List<File>> candidates = new ArrayList<>();
        int toHash = 0;
        for (List<File> same : bySize.values()) {
            if (same.size() > 1) {
                candidates.add(same);
                toHash += same.size();
            }
        }
        groups.clear();
        int hashed = 0;
        for (List<File> same : candidates) {
            Map<String, List<File>> byMd5 = new LinkedHashMap<>();
            for (final File file : same) {
                String md5 = StorageFiles.md5(file);
                hashed++;
                final int progress = hashed * 100 / toHash;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress, file.getAbsolutePath());
                    }
                });
                if (md5 == null) {
                    continue;
                }
                List<File> copies = byMd5.get(md5);
                if (copies == null) {
                    copies = new ArrayList<>();
                    byMd5.put(md5, copies);
                }
                copies.add(file);
            }
            for (Map.Entry<String, List<File>> entry : byMd5.entrySet()) {
                if (entry.getValue().size() < 2) {
                    continue;
                }
                final RepeatFileGroup group = new RepeatFileGroup();
                group.md5 = entry.getKey();
                for (File file : entry.getValue()) {
                    RepeatFileInfo info = new RepeatFileInfo();
                    info.path = file.getParent();
                    info.filename = file.getName();
                    info.size = file.length();
                    info.modifyTime = file.lastModified();
                    info.isSelected = true;
                    group.repeatFileList.add(info);
                    group.totalSize += info.size;
                    group.totalCount++;
                }
                groups.put(group.md5, group);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoundItem(group);
                    }
                });
            }
        }
        final int count = groups.size();
        main.post(new Runnable() {
            @Override
            public void run() {
                scanning = false;
                callback.onFinished(count);
            }
        });
    }

    @Override
    public synchronized void clear(final List<RepeatFileInfo> list, final ICallbackRepeatFileClear callback) {
        if (scanning || clearing) {
            return;
        }
        clearing = true;
        final List<RepeatFileInfo> files = new ArrayList<>(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                runClear(files, callback);
            }
        }, "repeat-file-clear").start();
    }

    private void runClear(final List<RepeatFileInfo> files, final ICallbackRepeatFileClear callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        int cleared = 0;
        for (int i = 0; i < files.size(); i++) {
            final RepeatFileInfo info = files.get(i);
            if (StorageFiles.delete(new File(info.path, info.filename))) {
                cleared++;
                forget(info);
            }
            final int progress = i + 1;
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(files.size(), progress, info);
                }
            });
        }
        final int count = cleared;
        main.post(new Runnable() {
            @Override
            public void run() {
                clearing = false;
                callback.onFinished(count);
            }
        });
    }

    /** Drops a deleted copy; a group left with fewer than two copies is no longer a duplicate. */
    private void forget(RepeatFileInfo info) {
        synchronized (groups) {
            for (Iterator<RepeatFileGroup> it = groups.values().iterator(); it.hasNext(); ) {
                RepeatFileGroup group = it.next();
                if (group.repeatFileList.remove(info)) {
                    group.totalSize -= info.size;
                    group.totalCount--;
                    if (group.repeatFileList.size() < 2) {
                        it.remove();
                    }
                    return;
                }
            }
        }
    }
}
