// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util4.FileUtil;

/**
 * Walks the external storage, groups non-empty files by size, then the same-size files by MD5 of
 * their content; groups of two or more are duplicates. Every copy starts selected.
 */
public class RepeatFileClearImpl implements IRepeatFileClear {

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean scanning;
    private volatile boolean clearing;
    private final Map<String, RepeatFileGroup> groups = Collections.synchronizedMap(new LinkedHashMap<String, RepeatFileGroup>());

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
        new Thread(() -> runScan(callback), "repeat-file-scan").start();
    }

    private void runScan(final ICallbackRepeatFileScan callback) {
        main.post(callback::onStart);
        final Map<Long, List<File>> bySize = new LinkedHashMap<>();
        File root = StorageFiles.root();
        if (root != null) {
            StorageFiles.walkFiles(root, file -> {
                if (file.length() > 0) {
                    group(bySize, file.length(), file);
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
                hashed++;
                final int progress = hashed * 100 / toHash;
                main.post(() -> callback.onProgress(progress, file.getAbsolutePath()));
                try {
                    group(byMd5, FileUtil.checksum(file, "MD5", 64 * 1024), file);
                } catch (Exception e) {
                    // unreadable: left out
                }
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
                main.post(() -> callback.onFoundItem(group));
            }
        }
        final int count = groups.size();
        main.post(() -> {
            scanning = false;
            callback.onFinished(count);
        });
    }

    private static <K> void group(Map<K, List<File>> map, K key, File file) {
        List<File> files = map.get(key);
        if (files == null) {
            files = new ArrayList<>();
            map.put(key, files);
        }
        files.add(file);
    }

    @Override
    public synchronized void clear(final List<RepeatFileInfo> list, final ICallbackRepeatFileClear callback) {
        if (scanning || clearing) {
            return;
        }
        clearing = true;
        final List<RepeatFileInfo> files = new ArrayList<>(list);
        new Thread(() -> runClear(files, callback), "repeat-file-clear").start();
    }

    private void runClear(final List<RepeatFileInfo> files, final ICallbackRepeatFileClear callback) {
        main.post(callback::onStart);
        int cleared = 0;
        for (int i = 0; i < files.size(); i++) {
            final RepeatFileInfo info = files.get(i);
            if (StorageFiles.delete(new File(info.path, info.filename))) {
                cleared++;
            }
            final int progress = i + 1;
            main.post(() -> callback.onProgress(files.size(), progress, info));
        }
        final int count = cleared;
        main.post(() -> {
            clearing = false;
            callback.onFinished(count);
        });
    }
}
