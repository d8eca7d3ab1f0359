/*
 * Supplies the video-clean scan animation path and the shared clean animation path.
 */
package app.clean.viewmodel;

public class VideoCleanAnimViewModel extends ScanProgressViewModel {
    @Override
    public String getCleanAnimPath() {
        return "anim/clean_anim.json";
    }
    @Override
    public String getScanAnimPath() {
        return "fc9_anim/fc9_scan.json";
    }
}
