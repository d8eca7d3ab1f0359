/*
 * Holds the computed facts about one package file; only packageName is set by the constructor, and
 * every other field keeps its Java default until assigned.
 */
package app.cleaner.scan.model;

/**
 * What the engine computed for one package file: hashes, size, version and name.
 */
public class ScanRecordInfo {
    public String packageName;
    public String appName;
    public String filePath;
    public String md5;
    public String certificateSha1;
    public long fileSize;
    public int versionCode;
    public String versionName;
    public boolean isSystem;

    public ScanRecordInfo(String packageName) {
        this.packageName = packageName;
    }
}
