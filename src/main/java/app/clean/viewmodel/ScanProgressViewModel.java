/*
 * Tracks a scan's progress and which animation file to show. setProgress stores the value, picks
 * the clean animation at progress 4 and the scan animation otherwise, and pushes that path through
 * updateStatus. Both LiveData fields are created lazily.
 */
package app.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ScanProgressViewModel extends ViewModel {
    public MutableLiveData<Integer> progress;
    public MutableLiveData<String> animationFile;
    /**
     * animationFile stays null until this is first called.
     */
    public void updateStatus(String text){
        if (animationFile == null) {
            animationFile = new MutableLiveData<>();
            animationFile.setValue(getScanAnimPath());
        }
        animationFile.setValue(text);
    }
    public String getCleanAnimPath(){
        return "";
    }
    public MutableLiveData<Integer> getProgress() {
        if (progress == null) {
            progress = new MutableLiveData<>();
            progress.setValue(0);
        }
        return progress;
    }
    public String getScanAnimPath(){
        return "";
    }
    public void setProgress(int progress) {
        getProgress().setValue(progress);
        // Example: setProgress(4) sets getCleanAnimPath() and setProgress(2) sets
        // getScanAnimPath(); in this base class both are empty strings.
        updateStatus(getProgress().getValue() == 4 ? getCleanAnimPath() : getScanAnimPath());

    }

}
