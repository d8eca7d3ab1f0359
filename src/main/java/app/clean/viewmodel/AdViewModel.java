/*
 * Holds the state of an ad popup: its display texts and icon URL, a retry counter, LiveData for
 * visibility, clicks and load state, a dismissed flag and a request timeout.
 */
package app.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 广告弹窗 ViewModel
 */
public class AdViewModel extends ViewModel {

    // 状态：加载中 / 已加载 / 待展示 / 展示中 / 关闭
    public enum LoadState {LOADING,LOADED,PENDING_SHOW,SHOW, CLOSE}

    //广告弹窗标题和文本
    public int retryCount = 0;
    public String titleText;
    public String messageText;
    public String buttonText;
    public String iconUrl;
    /** 是否展示 */
    public MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> clickedLiveData = new MutableLiveData<>();
    /** 当前广告状态 */
    public MutableLiveData<LoadState> state = new MutableLiveData<>();
    public boolean dismissed = false;
    /** 请求超时时间（毫秒），默认 3 秒 */
    public long timeoutMillis = 3 * 1000;

    public boolean isShowing() {
        // A null state, before any value is set, counts as not showing; only PENDING_SHOW and SHOW
        // count as showing.
        return state.getValue() != null && (state.getValue() == LoadState.PENDING_SHOW || state.getValue() == LoadState.SHOW);
    }
}
