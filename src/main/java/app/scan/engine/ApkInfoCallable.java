/*
 * Turns an AppInfo describing an APK file into a ScanRecordInfo when run as a Callable. call()
 * gets the info through getInfo(), which subclasses override to fill the shared AppInfo first. It
 * then hashes the file with MD5 when no hash is cached and copies size, path, version, certificate
 * hash, system flag and app name into the record. getCertificateSha1 turns raw certificate bytes
 * into a hex SHA-1 string for those subclasses.
 */
package app.scan.engine;

import android.util.Log;

import app.util4.FileUtil;
import app.cleaner.scan.apk.AppInfo;
import app.cleaner.scan.model.ScanRecordInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.Callable;

public class ApkInfoCallable implements Callable {
    /**
     * Shared with subclasses, whose getInfo() writes the parsed package fields into this same
     * object before call() reads them.
     */
    public AppInfo info;

    public ApkInfoCallable(AppInfo appInfo) {
        this.info = appInfo;
    }

    /**
     * Parses the bytes as an X.509 certificate, hashes its re-encoded form with SHA-1 and renders
     * the digest through FileUtil.toHexString; any parse or digest failure is logged under tag
     * "TL" and yields "".
     */
    public static String getCertificateSha1(byte[] certBytes) {
        try {
            X509Certificate x509Certificate = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(new ByteArrayInputStream(certBytes));
            MessageDigest instance = MessageDigest.getInstance("SHA1");
            instance.update(x509Certificate.getEncoded());
            return FileUtil.toHexString(instance.digest());
        } catch (CertificateException e) {
            StringBuilder newBuilder = new StringBuilder("populateApkCertificate certificate error ");
            newBuilder.append(e.getMessage());
            Log.e("TL", newBuilder.toString());
        } catch (Exception e2) {
            StringBuilder newBuilder2 = new StringBuilder("populateApkCertificate Exception: ");
            newBuilder2.append(e2.getMessage());
            Log.e("TL", newBuilder2.toString());
        }
        // Reached only when one of the catch blocks ran.
        return "";
    }

    @Override
    public Object call() throws Exception {
        ScanRecordInfo scanRecordInfo;
        long currentTimeMillis = System.currentTimeMillis();
        new StringBuilder("[Call] ").append(Thread.currentThread().getName()).append(", ").append(this.info.path);
        new StringBuilder("=> populating pkgInfo ").append(this.info.path);
        // A null result, as PackageInfoLoader returns for an unreadable archive, makes call()
        // return null instead of a record.
        AppInfo info = getInfo();
        if (info == null) {
            scanRecordInfo = null;
        } else {
            // With a null or empty path the record carries only the package name; every other
            // field keeps its default.
            scanRecordInfo = new ScanRecordInfo(info.appPackageName);
            if (info.path != null && !info.path.isEmpty()) {
                File file = new File(info.path);
                String str = info.md5;
                // A null md5 means no precomputed hash; the file is read in 8192-byte chunks, and
                // a failure stores "" rather than failing the whole call.
                if (str == null) {
                    try {
                        str = FileUtil.checksum(file, "MD5", 8192);
                    } catch (Exception e) {
                        e.getStackTrace();
                        Log.e("TL", "Failed to calculate md5 for " + file.getAbsolutePath());
                        str = "";
                    }
                }
                scanRecordInfo.md5 = str;
                scanRecordInfo.certificateSha1 = info.certificateSha1;
                // File.length() gives 0 when the file does not exist, so a vanished APK is
                // reported with size 0.
                scanRecordInfo.fileSize = file.length();
                scanRecordInfo.filePath = info.path;
                scanRecordInfo.versionCode = info.versionCode;
                scanRecordInfo.versionName = info.versionName;
                scanRecordInfo.certificateSha1 = info.certificateSha1;
                scanRecordInfo.isSystem = info.isSystem;
                scanRecordInfo.appName = info.appName;
            }
        }
        new StringBuilder("[Call] Finished ").append(Thread.currentThread().getName()).append(", ").append(this.info.path).append(",").append(scanRecordInfo != null ? scanRecordInfo.packageName : null).append(",Size:").append(((this.info.path != null ? new File(this.info.path).length() : 0L) / 1024) / 1024).append("M,excute time:").append(System.currentTimeMillis() - currentTimeMillis).append("ms");
        return scanRecordInfo;
    }

    public AppInfo getInfo() {
        return this.info;
    }
}
