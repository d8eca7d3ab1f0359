/*
 * Keeps a record file of cache paths under a context-derived directory. It reports which recorded
 * paths still exist on disk but belong to none of a given list of videos. getExistingCachePaths
 * reads the record through readExistingPaths, then prunes it with removeMatchingPaths, and
 * deleteCacheFile removes the record file itself.
 */
package clear.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import app.common.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoCacheStore {
    private static final String TAG = "ib";

    public static HashMap<String, String> getExistingCachePaths(List<VideoInfo> videos, Context context) {
        HashMap<String, String> existingPaths = new HashMap<>();
        HashMap<String, String> fileMap = readExistingPaths(getCacheFilePath(context), context);
        // Pruning is skipped when either side is empty, so an empty video list returns every
        // recorded path that still exists.
        if (fileMap.size() > 0 && videos.size() > 0) {
            removeMatchingPaths(fileMap, videos);
        }
        return fileMap;
    }

    private static HashMap<String, String> readExistingPaths(String filePath, Context context) {
        HashMap<String, String> pathMap = new HashMap<>();
        List<String> lines = FileStore.readLines(filePath);
        if (lines != null && lines.size() != 0) {
            for (String line : lines) {
                // Each line is "path|value". The value is kept only when there are exactly two
                // parts, so "a|b|c" maps a to "", and a line without "|" also gets "".
                String[] parts = line.split("\\|");
                if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                    String value = parts.length == 2 ? parts[1] : "";
                    CacheFile file = new CacheFile(parts[0]);
                    // Recorded paths whose file is gone are dropped here, so the result lists only
                    // files present when the record was read.
                    if (file.exists()) {
                        pathMap.put(parts[0], value);
                    }
                }
            }
        }
        return pathMap;
    }

    private static void removeMatchingPaths(HashMap<String, String> pathMap, List<VideoInfo> videos) {
        Iterator<Map.Entry<String, String>> iterator = pathMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String path = entry.getKey();
            Iterator<VideoInfo> videoIterator = videos.iterator();
            while (true) {
                if (videoIterator.hasNext()) {
                    if (path.equals(videoIterator.next().path)) {
                        // Removing through the entry iterator allows deletion mid-iteration
                        // without ConcurrentModificationException. The inner loop stops at the
                        // first video whose path is equal.
                        iterator.remove();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    private static String getCacheFilePath(Context context) {
        StringBuilder sb = new StringBuilder();
        StringUtils.appendContext(context, sb);
        return StringUtils.appendAndBuild(sb, File.separator, "o_c_v_c");
    }

    public static void deleteCacheFile(Context context) {
        String filePath = getCacheFilePath(context);
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // Any failure is swallowed, so the caller gets no signal whether the file was
                // deleted.
                new CacheFile(filePath).delete();
            } catch (Exception ignored) {
            }
        }
    }
}
