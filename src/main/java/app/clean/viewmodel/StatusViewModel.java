/*
 * Adds stage, message and finished LiveData, each created with no initial value, to the inherited
 * progress and animation state.
 */
package app.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * 通用状态 ViewModel
 */
public class StatusViewModel extends ScanProgressViewModel {
    public MutableLiveData<Integer> stage = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();
    public MutableLiveData<Boolean> finished = new MutableLiveData<>();
}
