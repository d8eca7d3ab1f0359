/*
 * Finds video files under the folders a rule selects and reports them through the callback, either
 * as one entry per matching file or as one entry per folder. scan expands the base folder with the
 * rule's path pattern and walks each expanded path through scanDirectoryRecursive, down to a fixed
 * depth. Folders whose rule groups by parent are not reported while walking; they are put in a map
 * shared by the whole scan, and scan reports one merged entry per parent folder after every path
 * has been walked. Cancellation is checked each time a directory is entered.
 */
package clear.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FolderVideoScanner {
    private static final String TAG = "hw";
    private final Context context;
    /**
     * May be null, in which case nothing is reported and the scan is never cancelled.
     */
    public ScanCallback callback;

    public interface ScanCallback {
        boolean isCancelled();

        void onVideoFound(List<VideoInfo> list, VideoInfo videoInfo, boolean z);
    }

    public FolderVideoScanner(Context context, ScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * scan starts each walk at level 1, so the directories visited are at levels 1 to 6; mapResult
     * is the one map shared by every walk of one scan call.
     */
    private void scanDirectoryRecursive(int level, String scanPath, ScanRule rule, List<VideoInfo> result, boolean needScanDuration, HashMap<String, ArrayList<VideoInfo>> mapResult) {
        if (!isCancelled()) {
            CommonVideoScanner.PendingVideo info;
            // The listing is capped at 2000 entries per directory.
            List<JniFileInfo> scanFiles = FileLister.listFilesCounting(scanPath, 2000, new long[1]);
            if (scanFiles != null && scanFiles.size() > 0) {
                // info gathers the play path, title and icon for a folder-level entry, and
                // samekeyFileSize adds up the sizes of matching files in this directory only.
                info = null;
                long samekeyFileSize = 0;
                for (JniFileInfo fi : scanFiles) {
                    if (!".nomedia".equals(fi.mName)) {
                        if (fi.isDirectory()) {
                            // For example, a directory seen at level 5 recurses into level 6, but
                            // one at level 6 does not recurse further. Subdirectories are walked
                            // at once, so their entries are reported before this folder's own
                            // entry.
                            if (rule.recursive && level < 6) {
                                scanDirectoryRecursive(level + 1, scanPath + File.separator + fi.mName, rule, result, needScanDuration, mapResult);
                            }
                        } else {
                            // Only the pattern match uses the lowercased name; the stored paths
                            // keep the name's original case.
                            String lowerName = fi.mName.toLowerCase();
                            String hitAbsoluteFile = scanPath + File.separator + fi.mName;
                            if (PathMatcher.matches(lowerName, rule.namePattern)) {
                                samekeyFileSize += fi.mLength;
                                // In delete mode every matching file becomes its own entry and is
                                // reported at once.
                                if (rule.deleteFile) {
                                    VideoInfo item = new VideoInfo();
                                    item.source = rule.name;
                                    item.type = rule.type;
                                    item.isDelFile = rule.deleteFile;
                                    item.path = hitAbsoluteFile;
                                    item.id = IdGenerator.nextVideoId();
                                    item.appID = rule.appId;
                                    item.size = fi.mLength;
                                    item.title = CommonVideoScanner.titleFromFileName(fi.mName);
                                    if (needScanDuration) {
                                        item.duration = CommonVideoScanner.getDuration(item.path);
                                    }
                                    // The title file is the matched path plus ".cfg", so a match
                                    // named "a.cfg" reads "a.cfg.cfg".
                                    if (!TextUtils.isEmpty(rule.configFormat) && fi.mName.endsWith(".cfg")) {
                                        item.title = CommonVideoScanner.readCfgTitle(hitAbsoluteFile + ".cfg");
                                    }
                                    if (!TextUtils.isEmpty(rule.iconName)) {
                                        // The icon is looked up by the rule's icon name in the
                                        // same folder and is set only if that file exists.
                                        CacheFile icon = new CacheFile(scanPath + File.separator + rule.iconName);
                                        if (icon.exists()) {
                                            item.iconPath = icon.getAbsolutePath();
                                        }
                                    }
                                    item.playPath = hitAbsoluteFile;
                                    // The file time in milliseconds becomes seconds, e.g. 1500000
                                    // gives 1500.
                                    item.dateAdded = fi.mTime / 1000;
                                    item.hitPath = scanPath;
                                    item.packageName = rule.packageName;
                                    if (this.callback != null) {
                                        this.callback.onVideoFound(result, item, true);
                                    }
                                } else {
                                    // In folder mode only the first matching file in listing order
                                    // sets the play path and date.
                                    if (info == null) {
                                        info = new CommonVideoScanner.PendingVideo();
                                    }
                                    if (TextUtils.isEmpty(info.playPath)) {
                                        info.playPath = hitAbsoluteFile;
                                        info.dateAdded = fi.mTime / 1000;
                                    }
                                }
                            } else if (TextUtils.isEmpty(rule.iconName) || !rule.iconName.equals(fi.mName)) {
                                if (TextUtils.isEmpty(rule.configFormat)) {
                                    continue;
                                } else if (fi.mName.equalsIgnoreCase("info")) {
                                    // The parsers get the current info, which may be null, and
                                    // what they return replaces it.
                                    info = CommonVideoScanner.parseInfoFile(this.context, hitAbsoluteFile, info);
                                } else if (fi.mName.endsWith(".section")) {
                                    String title = CommonVideoScanner.readSectionTitle(hitAbsoluteFile);
                                    if (!TextUtils.isEmpty(title)) {
                                        if (info == null) {
                                            info = new CommonVideoScanner.PendingVideo();
                                        }
                                        info.title = title;
                                    }
                                } else if (fi.mName.endsWith(".qiyicfg")) {
                                    info = CommonVideoScanner.parseQiyiCfg(hitAbsoluteFile, info);
                                }
                            } else {
                                // This branch is the rule's icon file itself.
                                if (info == null) {
                                    info = new CommonVideoScanner.PendingVideo();
                                }
                                info.iconPath = scanPath + File.separator + fi.mName;
                            }
                        }
                    }
                }
                // Folder-level entry when matching files are not listed one by one
                if (!rule.deleteFile && samekeyFileSize > 0) {
                    // Reached only when at least one file matched and the matched sizes add up to
                    // more than zero, so zero-length matches alone yield no entry.
                    VideoInfo item2 = new VideoInfo();
                    item2.source = rule.name;
                    item2.type = rule.type;
                    item2.isDelFile = rule.deleteFile;
                    item2.path = scanPath;
                    item2.id = IdGenerator.nextVideoId();
                    item2.appID = rule.appId;
                    item2.size = samekeyFileSize;
                    item2.hitPath = scanPath;
                    item2.packageName = rule.packageName;
                    if (info != null) {
                        item2.playPath = info.playPath;
                        if (TextUtils.isEmpty(item2.playPath)) {
                            // Returns without an entry when no play path was found; subfolders
                            // were already handled in the loop above.
                            return;
                        }
                        item2.dateAdded = info.dateAdded;
                        if (TextUtils.isEmpty(info.title)) {
                            // With no title, the folder's last name is used, cut at the first
                            // "___" or else at the first "_": "Movie___12" gives "Movie",
                            // "Clip_720" gives "Clip", and "_x" stays as it is because the cut
                            // needs an index above zero.
                            String[] paths = scanPath.split(File.separator);
                            info.title = paths[paths.length - 1];
                            if (info.title.indexOf("___") > 0) {
                                info.title = info.title.substring(0, info.title.indexOf("___"));
                            } else {
                                if (info.title.indexOf("_") > 0) {
                                    info.title = info.title.substring(0, info.title.indexOf("_"));
                                }
                            }
                        }
                        item2.title = info.title;
                        item2.iconPath = info.iconPath;
                    }
                    // Grouped entries are keyed by the parent of this folder, e.g. "/sdcard/a/b"
                    // goes under "/sdcard/a". A path whose last separator is at index 0 or missing
                    // gives no entry.
                    if (rule.groupByParent) {
                        if (item2.path.lastIndexOf(File.separator) <= 0) {
                            return;
                        }
                        String groupFolder = item2.path.substring(0, item2.path.lastIndexOf(File.separator));
                        ArrayList<VideoInfo> groupVideoList = mapResult.get(groupFolder);
                        if (groupVideoList == null) {
                            groupVideoList = new ArrayList<>();
                            mapResult.put(groupFolder, groupVideoList);
                        }
                        groupVideoList.add(item2);
                    } else if (this.callback != null) {
                        this.callback.onVideoFound(result, item2, true);
                    }
                }
            }
        }
    }

    private boolean isCancelled() {
        if (this.callback != null) {
            return this.callback.isCancelled();
        }
        return false;
    }

    /**
     * result is never filled here; it is passed as it is to every callback report.
     */
    public void scan(String baseFolder, ScanRule rule, List<VideoInfo> result, boolean needScanDuration) {
        HashMap<String, ArrayList<VideoInfo>> mapResult = new HashMap<>();
        for (String scanPath : PathMatcher.expandPaths(baseFolder, rule.pathPattern)) {
            scanDirectoryRecursive(1, scanPath, rule, result, needScanDuration, mapResult);
        }
        // Runs after every path has been walked. For each parent folder the first buffered entry
        // is reused as the merged entry: its path becomes the parent folder, its title is the
        // parent's last name cut only at "___", and its size is the total, e.g. sizes 10 and 20
        // give 30. HashMap gives no order for these reports.
        if (mapResult.size() > 0) {
            for (Map.Entry<String, ArrayList<VideoInfo>> entry : mapResult.entrySet()) {
                ArrayList<VideoInfo> values = entry.getValue();
                if (values != null && values.size() > 0) {
                    VideoInfo item = values.get(0);
                    item.path = entry.getKey();
                    item.hitPath = item.path;
                    String[] paths = item.path.split(File.separator);
                    item.title = paths[paths.length - 1];
                    if (item.title.indexOf("___") > 0) {
                        item.title = item.title.substring(0, item.title.indexOf("___"));
                    }
                    long totalSize = 0;
                    for (VideoInfo temp : values) {
                        totalSize += temp.size;
                    }
                    item.size = totalSize;
                    if (this.callback != null) {
                        this.callback.onVideoFound(result, item, true);
                    }
                }
            }
        }
    }
}
