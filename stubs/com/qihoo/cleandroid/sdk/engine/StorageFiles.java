// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** File walking, sizing, hashing and deleting on the external storage, shared by the scanners. */
public final class StorageFiles {

    /** Deeper folders are not entered. */
    public static final int MAX_DEPTH = 16;

    public interface Visitor {
        /** Returns false to stop the walk. */
        boolean visit(File file);
    }

    private StorageFiles() {
    }

    public static File root() {
        File root = Environment.getExternalStorageDirectory();
        return root != null && root.isDirectory() ? root : null;
    }

    public static File[] list(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        return files == null ? new File[0] : files;
    }

    public static boolean isLink(File file) {
        try {
            return Files.isSymbolicLink(file.toPath());
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Visits every regular file under dir, depth first; returns false when the visitor stopped. */
    public static boolean walkFiles(File dir, Visitor visitor) {
        return walkFiles(dir, visitor, 0);
    }

    private static boolean walkFiles(File dir, Visitor visitor, int depth) {
        for (File file : list(dir)) {
            if (isLink(file)) {
                continue;
            }
            if (file.isDirectory()) {
                if (depth < MAX_DEPTH && !walkFiles(file, visitor, depth + 1)) {
                    return false;
                }
            } else if (!visitor.visit(file)) {
                return false;
            }
        }
        return true;
    }

    public static long sizeOf(File file) {
        if (file == null || isLink(file)) {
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
        if (file == null || !file.exists()) {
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

    /** Hex MD5 of the file's content, or null when it can't be read. */
    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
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

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's label, or null when the package is not installed. */
    public static String appLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package whose app folder (Android/data, Android/obb or Android/media) holds the file, or
     * null.
     */
    public static String ownerPackage(File root, File file) {
        String rel = relative(root, file);
        String[] parts = rel.split("/");
        if (parts.length >= 3 && "Android".equals(parts[0])
                && ("data".equals(parts[1]) || "obb".equals(parts[1]) || "media".equals(parts[1]))) {
            return parts[2];
        }
        return null;
    }

    /** The file's path below root, "" for root itself. */
    public static String relative(File root, File file) {
        String base = root.getAbsolutePath();
        String path = file.getAbsolutePath();
        if (path.equals(base)) {
            return "";
        }
        return path.startsWith(base + "/") ? path.substring(base.length() + 1) : path;
    }
}
