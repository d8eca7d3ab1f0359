// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** File walking, sizing and deleting on the external storage, shared by the scanners. */
public final class StorageFiles {

    /** Deeper folders are not entered. */
    public static final int MAX_DEPTH = 16;

    public interface Visitor {
        void visit(File file);
    }

    private StorageFiles() {
    }

    public static File root() {
        File root = Environment.getExternalStorageDirectory();
        return root != null && root.isDirectory() ? root : null;
    }

    public static File[] list(File dir) {
        File[] files = dir.listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean isLink(File file) {
        try {
            return Files.isSymbolicLink(file.toPath());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Visits every regular file under dir, depth first. */
    public static void walkFiles(File dir, Visitor visitor) {
        walkFiles(dir, visitor, 0);
    }

    private static void walkFiles(File dir, Visitor visitor, int depth) {
        for (File file : list(dir)) {
            if (isLink(file)) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    walkFiles(file, visitor, depth + 1);
                }
            } else {
                visitor.visit(file);
            }
        }
    }

    public static long sizeOf(File file) {
        if (isLink(file)) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : list(file)) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Deletes a file or a whole folder; true when nothing of it is left. */
    public static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory() && !isLink(file)) {
            for (File child : list(file)) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** Installed packages, each mapped to whether it is a system app. */
    public static Map<String, Boolean> installedPackages(Context context) {
        Map<String, Boolean> packages = new HashMap<>();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            packages.put(app.packageName, (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        }
        return packages;
    }

    /**
     * The package whose app folder (Android/data, Android/obb or Android/media) holds the file, or
     * null.
     */
    public static String ownerPackage(File root, File file) {
        String[] parts = file.getAbsolutePath().substring(root.getAbsolutePath().length() + 1).split("/");
        if (parts.length >= 3 && "Android".equals(parts[0])
                && ("data".equals(parts[1]) || "obb".equals(parts[1]) || "media".equals(parts[1]))) {
            return parts[2];
        }
        return null;
    }
}
