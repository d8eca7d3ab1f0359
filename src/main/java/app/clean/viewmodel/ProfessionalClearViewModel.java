/*
 * Extends the scan-progress model with LiveData for the category list, the last scan time and the
 * scanned size. It adds getters that tolerate null and gives this screen's animation paths.
 */
package app.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

import java.util.List;

public class ProfessionalClearViewModel extends ScanProgressViewModel {

    // 垃圾分类列表
    public MutableLiveData<List<ProfessionalCategory>> categories = new MutableLiveData<>();
    /**
     * Starts at -1 rather than null, so an observer receives a value as soon as it attaches.
     */
    public MutableLiveData<Long> lastScanTime = new MutableLiveData<>(-1L);
    public MutableLiveData<Long> scannedSize = new MutableLiveData<>(0L);


    public List<ProfessionalCategory> getCategories() {
        // Returns null until a list has been set.
        return categories.getValue();
    }


    public long getScannedSize() {
        return scannedSize.getValue() == null ? 0 : scannedSize.getValue();
    }

    @Override
    public String getCleanAnimPath() {
        return "anim/clean_anim.json";
    }

    @Override
    public String getScanAnimPath() {
        return "fc10_anim/fc10_scan.json";
    }
}
