/*
 * Holds scan options as public fields, and clone builds a new instance by copying each field by
 * hand instead of calling Object.clone.
 */
package app.config;

public class ScanSettings {

    public boolean scanEnabled;
    public boolean cloudScan;
    public int versionCode;
    public int level;
    public int count;
    public String label;
    public String id;
    public int updateType;
    public String packageName;

    @Override
    public ScanSettings clone() {
        ScanSettings dst = new ScanSettings();
        dst.scanEnabled = this.scanEnabled;
        dst.cloudScan = this.cloudScan;
        dst.versionCode = this.versionCode;
        dst.level = this.level;
        dst.count = this.count;
        dst.label = this.label;
        dst.id = this.id;
        dst.updateType = this.updateType;
        dst.packageName = this.packageName;
        return dst;
    }
}
