/*
 * Supplies the duplicate-file scan animation path and the shared clean animation path for
 * ScanProgressViewModel's progress switch.
 */
package app.clean.viewmodel;

public class DuplicateFileAnimViewModel extends ScanProgressViewModel {
    @Override
    public String getCleanAnimPath() {
        return "anim/clean_anim.json";
    }
    @Override
    public String getScanAnimPath() {
        return "fc7_anim/fc7_scan.json";
    }
}
