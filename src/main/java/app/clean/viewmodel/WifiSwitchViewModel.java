/*
 * Exposes whether a switch is enabled. The value is read once through FileUtil.isSwitchEnabled
 * with the stored context on the first getEnabled call, and later calls return the same LiveData
 * without reading it again.
 */
package app.clean.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.util4.FileUtil;

public class WifiSwitchViewModel extends ScanProgressViewModel {
    public MutableLiveData<Boolean> enabled ;
    public Context context;
    public WifiSwitchViewModel(Context context) {
        this.context = context;
    }

    public  MutableLiveData<Boolean> getEnabled() {
        if (enabled == null) {
            enabled = new MutableLiveData<>();
            enabled.setValue(FileUtil.isSwitchEnabled(context));
        }
        return enabled;
    }

}
