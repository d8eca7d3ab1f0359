/*
 * Describes one package file for the scan; its public fields are written directly with no checks,
 * and only path and sizeMb get values at construction.
 */
package app.cleaner.scan.apk;

/**
 * One package file to scan. path and sizeMb are set before the scan; the loader fills the rest
 * from the archive (a null certificateSha1 means not loaded yet, a null md5 means not computed).
 */
public class AppInfo {
    public String path;
    public float sizeMb;
    public String appName;
    public String appPackageName;
    public String md5;
    public String certificateSha1;
    public boolean isSystem;
    public int versionCode;
    public String versionName;

    public AppInfo(String path, float sizeMb) {
        this.path = path;
        this.sizeMb = sizeMb;
    }
}
