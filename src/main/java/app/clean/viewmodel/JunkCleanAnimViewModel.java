/*
 * Supplies the junk-clean scan and clean animation paths; setProgress switches to the clean one
 * once progress equals 4.
 */
package app.clean.viewmodel;

public class JunkCleanAnimViewModel extends ScanProgressViewModel {
    @Override
    public String getCleanAnimPath() {
        return "fc1_anim/fc1_clean.json";
    }

    @Override
    public String getScanAnimPath() {
        return "fc1_anim/fc1_scan.json";
    }
}
