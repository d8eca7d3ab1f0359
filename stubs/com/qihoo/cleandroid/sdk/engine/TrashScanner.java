// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One junk scan of the external storage and the running apps. Categories: 31 memory of running
 * user apps, 32 cache folders of installed user apps (Android/data/&lt;pkg&gt;/cache), 36 system junk
 * (cache folders of installed system apps when "app_system_cache_switch" is "1", thumbnail caches,
 * temp and log files, empty folders), 323 ad caches, 33 app folders under Android/data, obb and
 * media of packages that are not installed, 34 APK files, 35 big files grouped by app or top
 * folder. Entries are selected except big files.
 */
public final class TrashScanner {

    public static final int GROUP_TRASH = 11;
    public static final int GROUP_PROCESS = 12;

    public static final int CAT_MEMORY = 31;
    public static final int CAT_APP_CACHE = 32;
    public static final int CAT_RESIDUE = 33;
    public static final int CAT_APK = 34;
    public static final int CAT_BIG_FILE = 35;
    public static final int CAT_SYSTEM = 36;
    public static final int CAT_AD = 323;

    /** Files of at least this size are big files. */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;

    /** Folder names that ad SDKs keep their caches in. */
    static final Set<String> AD_FOLDERS = new HashSet<>(Arrays.asList(
            "adcache", ".adcache", "ad_cache", "ads_cache", "adscache", "unityadscache", "vungle_cache",
            ".vungle", "applovin", "mbridge_cache"));

    static final Set<String> JUNK_SUFFIXES = new HashSet<>(Arrays.asList("tmp", "temp", "log"));

    public interface Listener {
        void onProgress(int progress, int max, String path);

        void onFound(TrashInfo info);
    }

    private final Context context;
    private final int[] categoryIds;
    private final Set<Integer> wanted = new HashSet<>();
    private final boolean systemCache;
    private volatile boolean canceled;

    private Map<Integer, TrashCategory> result;
    private Map<String, Boolean> installed;
    private File root;
    private Listener listener;
    /** Big-file groups by key: a package name, a top folder, or "" for files at the top. */
    private final Map<String, TrashInfo> bigGroups = new LinkedHashMap<>();

    public TrashScanner(Context context, int[] categoryIds, boolean systemCache) {
        this.context = context;
        this.categoryIds = categoryIds;
        for (int id : categoryIds) {
            wanted.add(id);
        }
        this.systemCache = systemCache;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public static int groupOf(int categoryId) {
        return categoryId == CAT_MEMORY ? GROUP_PROCESS : GROUP_TRASH;
    }

    /** Scans on the calling thread; returns the categories asked for, in the order asked. */
    public Map<Integer, TrashCategory> scan(Listener listener) {
        this.listener = listener;
        result = new LinkedHashMap<>();
        for (int id : categoryIds) {
            result.put(id, new TrashCategory(id));
        }
        installed = StorageFiles.installedPackages(context);
        if (wanted.contains(CAT_MEMORY)) {
            scanProcesses();
        }
        root = StorageFiles.root();
        if (root != null) {
            File[] top = StorageFiles.list(root);
            for (int i = 0; i < top.length && !canceled; i++) {
                listener.onProgress(i, top.length, top[i].getAbsolutePath());
                if ("Android".equals(top[i].getName())) {
                    scanAppFolders(top[i]);
                } else {
                    walk(top[i], 1, null, top[i].getName());
                }
            }
            listener.onProgress(top.length, top.length, root.getAbsolutePath());
        }
        if (wanted.contains(CAT_BIG_FILE)) {
            for (TrashInfo group : bigGroups.values()) {
                add(group);
            }
        }
        return result;
    }

    private void scanProcesses() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        Map<String, TrashInfo> byPackage = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String pkg : packages) {
                Boolean system = installed.get(pkg);
                if (system == null || system || pkg.equals(context.getPackageName())) {
                    continue;
                }
                TrashInfo info = byPackage.get(pkg);
                if (info == null) {
                    info = entry(CAT_MEMORY, pkg, SystemUtils.getAppName(pkg, context.getPackageManager()), 0);
                    info.packageName = pkg;
                    byPackage.put(pkg, info);
                }
                info.size += memoryOf(am, process.pid);
            }
        }
        for (TrashInfo info : byPackage.values()) {
            if (canceled) {
                return;
            }
            add(info);
        }
    }

    /** The process's proportional set size in bytes, 0 when the system gives none. */
    private static long memoryOf(ActivityManager am, int pid) {
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
            return infos != null && infos.length > 0 ? infos[0].getTotalPss() * 1024L : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Android/data, Android/obb and Android/media: caches, residue, and the apps' own folders. */
    private void scanAppFolders(File android) {
        for (String area : new String[]{"data", "obb", "media"}) {
            for (File appDir : StorageFiles.list(new File(android, area))) {
                if (canceled) {
                    return;
                }
                if (!appDir.isDirectory()) {
                    continue;
                }
                String pkg = appDir.getName();
                Boolean system = installed.get(pkg);
                if (system == null) {
                    if (wanted.contains(CAT_RESIDUE)) {
                        TrashInfo info = entry(CAT_RESIDUE, appDir.getAbsolutePath(), pkg,
                                StorageFiles.sizeOf(appDir));
                        info.packageName = pkg;
                        add(info);
                    }
                    continue;
                }
                for (File child : StorageFiles.list(appDir)) {
                    if ("data".equals(area) && "cache".equals(child.getName()) && child.isDirectory()) {
                        int cat = system ? CAT_SYSTEM : CAT_APP_CACHE;
                        long size = StorageFiles.sizeOf(child);
                        if (size > 0 && wanted.contains(cat) && (!system || systemCache)) {
                            TrashInfo info = entry(cat, child.getAbsolutePath(),
                                    SystemUtils.getAppName(pkg, context.getPackageManager()), size);
                            info.packageName = pkg;
                            add(info);
                        }
                    } else {
                        walk(child, 3, pkg, pkg);
                    }
                }
            }
        }
    }

    /**
     * Walks one file or folder. owner is the package whose app folder it is in (null outside
     * them); bigGroup is the big-file group key.
     */
    private void walk(File file, int depth, String owner, String bigGroup) {
        if (canceled || StorageFiles.isLink(file)) {
            return;
        }
        String name = file.getName();
        if (!file.isDirectory()) {
            long size = file.length();
            String ext = StorageFiles.extension(name);
            if (size >= BIG_FILE_SIZE && wanted.contains(CAT_BIG_FILE)) {
                addBigFile(file, owner, depth == 1 ? "" : bigGroup);
            }
            if ("apk".equals(ext) && owner == null && wanted.contains(CAT_APK)) {
                add(apkEntry(file, size));
            } else if (JUNK_SUFFIXES.contains(ext) && wanted.contains(CAT_SYSTEM)) {
                TrashInfo info = entry(CAT_SYSTEM, file.getAbsolutePath(), name, size);
                info.packageName = owner;
                add(info);
            }
            return;
        }
        String lower = name.toLowerCase(Locale.US);
        if (AD_FOLDERS.contains(lower) && wanted.contains(CAT_AD)) {
            TrashInfo info = entry(CAT_AD, file.getAbsolutePath(), name, StorageFiles.sizeOf(file));
            info.packageName = owner;
            add(info);
            return;
        }
        if (".thumbnails".equals(lower) && wanted.contains(CAT_SYSTEM)) {
            add(entry(CAT_SYSTEM, file.getAbsolutePath(), name, StorageFiles.sizeOf(file)));
            return;
        }
        if (depth >= StorageFiles.MAX_DEPTH) {
            return;
        }
        File[] children = StorageFiles.list(file);
        for (File child : children) {
            walk(child, depth + 1, owner, bigGroup);
        }
        // Top folders and the apps' own folders keep their empty folders.
        if (children.length == 0 && depth >= 2 && owner == null && wanted.contains(CAT_SYSTEM)) {
            add(entry(CAT_SYSTEM, file.getAbsolutePath(), name, 0));
        }
    }

    private void addBigFile(File file, String owner, String groupKey) {
        TrashInfo group = bigGroups.get(groupKey);
        if (group == null) {
            group = new TrashInfo();
            group.type = CAT_BIG_FILE;
            if (owner != null) {
                // The app's name is filled in by whoever shows the group.
                group.desc = "";
                group.packageName = owner;
            } else {
                group.desc = groupKey.isEmpty() ? "bigfile_other" : groupKey;
            }
            group.path = groupKey.isEmpty() || owner != null ? root.getAbsolutePath()
                    : new File(root, groupKey).getAbsolutePath();
            group.bundle.putParcelableArrayList("subList", new ArrayList<TrashInfo>());
            bigGroups.put(groupKey, group);
        }
        TrashInfo info = entry(CAT_BIG_FILE, file.getAbsolutePath(), file.getName(), file.length());
        info.packageName = owner;
        info.isSelected = false;
        ArrayList<TrashInfo> files = group.bundle.getParcelableArrayList("subList");
        files.add(info);
        group.size += info.size;
    }

    /** An APK file, named and owned after the package inside it when that can be read. */
    private TrashInfo apkEntry(File apk, long size) {
        TrashInfo info = entry(CAT_APK, apk.getAbsolutePath(), apk.getName(), size);
        try {
            android.content.pm.PackageInfo archive = context.getPackageManager()
                    .getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            if (archive != null && archive.applicationInfo != null) {
                archive.applicationInfo.sourceDir = apk.getAbsolutePath();
                archive.applicationInfo.publicSourceDir = apk.getAbsolutePath();
                info.packageName = archive.packageName;
                info.desc = String.valueOf(context.getPackageManager().getApplicationLabel(archive.applicationInfo));
            }
        } catch (RuntimeException e) {
            // not a readable package: named after the file
        }
        return info;
    }

    private static TrashInfo entry(int type, String path, String desc, long size) {
        TrashInfo info = new TrashInfo();
        info.type = type;
        info.path = path;
        info.desc = desc;
        info.size = size;
        info.isSelected = type != CAT_BIG_FILE;
        return info;
    }

    private void add(TrashInfo info) {
        TrashCategory category = result.get(info.type);
        category.trashInfoList.add(info);
        category.count++;
        category.size += info.size;
        listener.onFound(info);
    }
}
