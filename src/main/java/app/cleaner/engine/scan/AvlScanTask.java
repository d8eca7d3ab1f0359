/*
 * Prepares the scan input and hands it to ScanTask. Package names become AppInfo entries, and the
 * task is built on the shared preferences and published in SettingsHolder.task before it runs.
 */
package app.cleaner.engine.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.cleaner.scan.apk.AppInfo;
import app.scan.engine.ScanTarget;
import app.scan.engine.ScanTask;
import app.util.SettingsHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the given installed packages: turns each name into its package file and runs a ScanTask
 * over them on the calling thread. Packages that are gone or have no file are left out.
 */
public class AvlScanTask implements Runnable {
    public final AvlEngine engine;
    public final ScanTarget target;
    public final List<String> packageNames;

    public AvlScanTask(AvlEngine engine, ScanTarget target, List<String> packageNames) {
        this.engine = engine;
        this.target = target;
        this.packageNames = packageNames;
    }

    @Override
    public void run() {
        PackageManager packageManager = engine.context.getPackageManager();
        List<AppInfo> files = new ArrayList<>();
        // An empty name list still builds and runs a task, with no files in it.
        for (String packageName : packageNames) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                if (info.sourceDir == null) {
                    continue;
                }
                // Size in megabytes from the byte length; for example, 5,242,880 bytes gives 5.0.
                // File.length gives 0 for a file it cannot find.
                files.add(new AppInfo(info.sourceDir, new File(info.sourceDir).length() / 1024f / 1024f));
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("TL", "Can not find " + packageName);
            }
        }
        SettingsHolder holder = SettingsHolder.getInstance();
        ScanTask task = new ScanTask(holder.preferences, target, files);
        // The task is stored before run, so it can be reached while this thread is blocked inside
        // it.
        holder.task = task;
        task.run();
    }
}
