/*
 * Supplies the cooler's scan and clean animation asset paths, which setProgress picks between
 * based on the progress value.
 */
package app.clean.viewmodel;

public class DeviceCoolerAnimViewModel extends ScanProgressViewModel {
    @Override
    public String getCleanAnimPath() {
        return "fc3_anim/fc3_clean.json";
    }

    @Override
    public String getScanAnimPath() {
        return "fc3_anim/fc3_scan.json";
    }
}
