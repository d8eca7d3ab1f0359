// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.ICallbackVideoScan;
import com.qihoo.cleandroid.sdk.i.videoclear.IVideoClear;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds video files (by extension) on the external storage. A video under Android/data, obb or
 * media of a package goes to that app's group (its label, or the package name when it is not
 * installed); any other goes to the group of the top folder it sits in ("WhatsApp", "DCIM"...),
 * and one at the top of the storage to the storage folder's own group.
 */
public class VideoClearImpl implements IVideoClear {

    static final Set<String> VIDEO_SUFFIXES = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3gpp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts", "mpg", "mpeg", "rmvb"));

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile List<VideoCategory> categories = Collections.emptyList();

    public VideoClearImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void scan(final ICallbackVideoScan callback) {
        new Thread(() -> runScan(callback), "video-scan").start();
    }

    private void runScan(ICallbackVideoScan callback) {
        callback.onStart();
        final File root = StorageFiles.root();
        if (root == null) {
            callback.onFinished(0);
            return;
        }
        final Map<String, VideoCategory> byName = new LinkedHashMap<>();
        File[] top = StorageFiles.list(root);
        for (int i = 0; i < top.length; i++) {
            callback.onProgress(i, top.length, top[i].getAbsolutePath());
            final File folder = top[i];
            if (folder.isDirectory()) {
                StorageFiles.walkFiles(folder, file -> add(byName, groupName(root, folder, file), file));
            } else {
                add(byName, root.getName(), top[i]);
            }
        }
        List<VideoCategory> list = new ArrayList<>(byName.values());
        Collections.sort(list, (a, b) -> Long.compare(b.totalSize, a.totalSize));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).id = i + 1;
        }
        categories = list;
        callback.onFinished(1);
    }

    /** The app whose folder holds the file, else the top folder it sits in. */
    private String groupName(File root, File folder, File file) {
        String owner = StorageFiles.ownerPackage(root, file);
        if (owner != null) {
            return SystemUtils.getAppName(owner, context.getPackageManager());
        }
        return folder.getName();
    }

    private static void add(Map<String, VideoCategory> byName, String name, File file) {
        if (!VIDEO_SUFFIXES.contains(StorageFiles.extension(file.getName()))) {
            return;
        }
        VideoCategory category = byName.get(name);
        if (category == null) {
            category = new VideoCategory();
            category.name = name;
            byName.put(name, category);
        }
        VideoInfo info = new VideoInfo();
        info.title = file.getName();
        info.path = file.getAbsolutePath();
        info.playPath = info.path;
        info.iconPath = info.path;
        info.size = file.length();
        category.videoList.add(info);
        category.totalCount++;
        category.totalSize += info.size;
    }

    @Override
    public List<VideoCategory> getAppVideoList() {
        return categories;
    }

    @Override
    public void clear(List<VideoInfo> list, final ICallbackVideoClear callback) {
        final List<VideoInfo> videos = new ArrayList<>(list);
        new Thread(() -> runClear(videos, callback), "video-clear").start();
    }

    private void runClear(final List<VideoInfo> videos, final ICallbackVideoClear callback) {
        main.post(callback::onStart);
        boolean all = true;
        for (int i = 0; i < videos.size(); i++) {
            final VideoInfo info = videos.get(i);
            if (!StorageFiles.delete(new File(info.playPath))) {
                all = false;
            }
            final int index = i;
            main.post(() -> callback.onProgress(index, videos.size(), info));
        }
        final int result = all ? 1 : 0;
        main.post(() -> callback.onFinished(result));
    }
}
