/*
 * Fills the shared AppInfo from the APK archive itself before ApkInfoCallable.call() builds the
 * record. getInfo() asks PackageManager.getPackageArchiveInfo for the package, copies system flag,
 * version, label and package name into info, and hashes the first signing certificate. A non-null
 * certificateSha1 marks the info as loaded, so later calls return it without parsing again.
 */
package app.scan.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.cleaner.scan.apk.AppInfo;

public class PackageInfoLoader extends ApkInfoCallable {
    public Context context;

    public PackageInfoLoader(Context context, AppInfo appInfo) {
        super(appInfo);
        this.context = context;
    }

    @Override
    public AppInfo getInfo() {
        // After one successful pass certificateSha1 is never null (at worst ""), so this branch
        // runs at most once per successful load.
        if (this.info.certificateSha1 == null) {
            PackageManager packageManager = this.context.getPackageManager();
            // 64 is PackageManager.GET_SIGNATURES; above 300 MB the flag drops to 0, signatures
            // come back null and the hash stored below becomes "".
            int flags = 64;
            // 文件过大时不读取签名
            if (this.info.sizeMb > 300.0f) {
                new StringBuilder("Skip getting signature for ").append(this.info.path).append(" with size ").append(this.info.sizeMb).append(" MB");
                flags = 0;
            }
            long currentTimeMillis = System.currentTimeMillis();
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(this.info.path, flags);
            if (packageArchiveInfo == null) {
                // The archive could not be parsed; call() then returns null and info stays
                // unloaded.
                return null;
            }
            new StringBuilder("getPackageArchiveInfo for ").append(this.info.path).append(" ").append(this.info.sizeMb).append(" MB used ").append(((float) (System.currentTimeMillis() - currentTimeMillis)) / 1000.0f).append(" seconds with flag ").append(flags);
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // Both source paths must point at the archive so getApplicationLabel can load the
            // label from its resources.
            applicationInfo.sourceDir = this.info.path;
            applicationInfo.publicSourceDir = applicationInfo.sourceDir;
            String label = packageManager.getApplicationLabel(applicationInfo).toString();
            AppInfo appInfo = this.info;
            // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM.
            appInfo.isSystem = (packageArchiveInfo.applicationInfo.flags & 1) != 0;
            appInfo.versionCode = packageArchiveInfo.versionCode;
            appInfo.versionName = packageArchiveInfo.versionName;
            appInfo.appName = label;
            appInfo.appPackageName = packageArchiveInfo.packageName;
            Signature[] signatureArr = packageArchiveInfo.signatures;
            // Only the first signature is hashed.
            this.info.certificateSha1 = signatureArr != null ? ApkInfoCallable.getCertificateSha1(signatureArr[0].toByteArray()) : "";
        }
        return this.info;
    }
}
