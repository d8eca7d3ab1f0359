/*
 * Exit dialog that shows popup data and a native ad in adContainer. The popup data is kept in an
 * ExitViewModel scoped to the host activity, so a dialog created without exitPopupData reuses the
 * last value set. initViews preloads the "ad_native_exit_popup" native ad when the ad SDK is
 * initialised and the source is allowed. onResume registers the dialog for native-ad errors and
 * tries to show the ad, and each error delivered to it retries. adLoaded blocks repeat loads once
 * an ad is shown and is reset on dismissal so the next showing tries again.
 */
package com.belreria.cleaner.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ad.manager.AdManager;
import ad.callback.AdErrorListener;
import ad.callback.AdStateListener;
import ad.model.AdConfig;
import ad.type.AdFormat;
import ad.type.AdSize;
import app.ui.binding.ExitDialogBaseBinding;
import app.sollevo.SolleVo;
import app.util.log.Logger;

import com.easycleaner.cleaner.R;

public class ExitDialog extends BaseDialog<ExitDialogBaseBinding> implements AdErrorListener {
    /**
     * Optional data set by the caller before showing; initViews pushes it into the ViewModel.
     */
    public SolleVo exitPopupData;

    /**
     * True once showNativeFromList reported success; loadPopupAd returns early while it is set.
     */
    public boolean adLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ExitViewModel viewModel = new ViewModelProvider(requireActivity()).get(ExitViewModel.class);

        // Only non-null data replaces the stored value, so the presenter falls back to what the
        // activity's ViewModel already holds, or null if nothing was ever set.
        if (exitPopupData != null) {
            viewModel.infoLiveData.setValue(exitPopupData);
        }

        binding.setPresenter(viewModel.infoLiveData.getValue());
        binding.setExitDialog(this);

        AdManager adManager = AdManager.getInstance();
        Context context = getContext();

        if(adManager.isSdkInitialized()) {
            AdConfig adConfig = adManager.getAdConfig("ad_native_exit_popup", AdFormat.NATIVE);
            // The preload runs only when checkSourceAllowed passes; the later show in loadPopupAd
            // makes its own checkInsertAllowed test.
            if (adManager.checkSourceAllowed(adConfig, "ad_native_exit_popup")) {
                adManager.preloadNativeFromList(context, adConfig.identifiers, "ad_native_exit_popup", 0);
            }
        }else {
            Logger.infoWithTag("ADManager", "\u5e7f\u544aSDK\u672a\u5168\u90e8\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff0c\u7ec8\u6b62\u672c\u6b21Native AD \u9884\u52a0\u8f7d -> " + "ad_native_exit_popup");
        }
    }

    public final void loadPopupAd(){
        if(adLoaded) return;

        AdManager adManager = AdManager.getInstance();
        Context context = getContext();

        FrameLayout adContainer = binding.adContainer;
        AdSize adSize = AdSize.DEFAULT;
        // Both callbacks are empty; the outcome comes only from the boolean that
        // showNativeFromList returns.
        AdStateListener adStateListener = new AdStateListener() {
            @Override
            public void onAdFailed() {
            }

            @Override
            public void onSuccess() {
            }
        };
        AdConfig adConfig = adManager.getAdConfig("ad_native_exit_popup", AdFormat.NATIVE);
        // && short-circuits, so showNativeFromList is only called when checkInsertAllowed passes;
        // adLoaded becomes true only when both return true.
        adLoaded = adManager.checkInsertAllowed(adConfig, "ad_native_exit_popup") &&
                adManager.showNativeFromList(context, adConfig.identifiers, "ad_native_exit_popup", 0, adContainer, adSize, adStateListener, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused this dialog is not in nativeListeners; onResume adds it back before
        // retrying the load.
        AdManager.getInstance().nativeListeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on each resume so Back and outside taps keep being ignored.
        setCancelable(false);
        AdManager.getInstance().nativeListeners.add(this);
        loadPopupAd();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that the next showing of the dialog lets loadPopupAd try again.
        adLoaded = false;
    }

    @Override
    public void onError(String adId) {
        loadPopupAd();
    }

    /**
     * Public and static so ViewModelProvider's default factory can create it; being scoped to the
     * activity, it outlives the dialog.
     */
    public static class ExitViewModel extends ViewModel {
        public MutableLiveData<SolleVo> infoLiveData = new MutableLiveData<>();
    }
}
