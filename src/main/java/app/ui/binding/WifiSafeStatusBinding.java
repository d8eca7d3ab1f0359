/*
 * Binds the Wi-Fi safety status screen to a WifiSwitchViewModel and to that model's enabled
 * LiveData. setViewModel sets dirty bit 0x2, a change of the observed enabled value sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4. executeBindings then reads enabled and
 * switches the screen between two states: enabled shows the animation, list, scanning message and
 * Wi-Fi name, while disabled shows the image, the settings button, the no-Wi-Fi message and the
 * hint at reduced alpha. The settings button's listener is updated only when the model itself
 * changes or on a full refresh (mask 0x6).
 */
package app.ui.binding;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

import java.util.Objects;

import app.clean.viewmodel.WifiSwitchViewModel;
import app.util3.AppUtils;
import app.util4.FileUtil;

public class WifiSafeStatusBinding extends ScanFragmentBaseBinding {

    /**
     * Listener created on the first bind that has a model, then reused and pointed at each new
     * model, so rebinding does not allocate a new one.
     */
    public WifiClickPresenterImpl mPresenter;

    public long mDirtyFlags = -1L;

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 carries the hint, mboundView4 the message and mboundView5 the Wi-Fi settings
     * button.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.Button mboundView5;



    public WifiSafeStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 the image, 2 the animation, 3 to 5 the views
        // held here and 6 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private WifiSafeStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the enabled LiveData is observed at local field
        // index 0.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (LottieAnimationView) bindings[2],
                (RecyclerView) bindings[6]);
        this.image.setTag(null);
        this.animation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone selects every view, including the click listener, in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((WifiSwitchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiSwitchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the slot that updateLiveDataRegistration uses for the enabled LiveData; other
        // indices are not observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Only bit 0x1 is set, so a change of enabled refreshes the state-driven views
                    // but leaves the click listener alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so changes arriving during this pass start
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        boolean viewModelEnabled = false;
        float viewModelEnabledFloat10Float07 = 0.0F;
        app.clean.viewmodel.WifiSwitchViewModel viewModel = mViewModel;
        int viewModelEnabledViewGONEViewVISIBLE = 0;
        java.lang.String viewModelEnabledMessage = null;
        java.lang.String viewModelWifiName = null;
        java.lang.String viewModelEnabledHint = null;
        WifiClickPresenterImpl viewModelOnWifiSettingsClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<Boolean> viewModelEnabledLiveData = null;

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabledLiveData = viewModel.getEnabled();
                }
                // Points observation slot 0 at the current model's LiveData and drops any earlier
                // one; a null value stops observing. LiveData delivers changes to the binding only
                // while a lifecycle owner is set on it.
                updateLiveDataRegistration(0, viewModelEnabledLiveData);
                // safeUnbox turns a missing model, LiveData or value into false, so the screen
                // starts out in the disabled state.
                viewModelEnabled = ViewDataBinding.safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : null);
            // Bits 0x8 to 0x1000 record the chosen branches; of these, only 0x10 (enabled) is
            // read, and it gates the Wi-Fi name lookup.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelEnabled) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                if (viewModelEnabled) {
                    viewModelEnabledViewGONEViewVISIBLE = android.view.View.GONE;
                }
                else {
                    viewModelEnabledViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }

                // Example: enabled gives the hint full alpha 1.0, and disabled dims it to 0.7.
                if (viewModelEnabled) {
                        viewModelEnabledFloat10Float07 = 1.0F;
                }
                else {
                        viewModelEnabledFloat10Float07 = 0.7F;
                }

                if (viewModelEnabled) {
                    viewModelEnabledViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                else {
                    viewModelEnabledViewVISIBLEViewGONE = android.view.View.GONE;
                }

                if (viewModelEnabled) {
                    viewModelEnabledMessage = mboundView4.getResources().getString(R.string.txt_message_fc6_wifi_safe_scanning);
                }
                else {
                    viewModelEnabledMessage = mboundView4.getResources().getString(R.string.txt_message_fc6_wifi_safe_no_wifi);
                }

                // The listener is replaced only when the model changed or on a full refresh; a
                // null model leaves the listener null, which clears the button's click handler.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    if (mPresenter == null) {
                            mPresenter = new WifiClickPresenterImpl();
                    }
                    viewModelOnWifiSettingsClick = mPresenter;
                    viewModelOnWifiSettingsClick.value = viewModel;
                }
        }
        // Runs only when enabled was true and a model exists, so the name is never looked up for
        // the disabled state; a null or empty name becomes an empty string.
        if ((dirtyFlags & 0x10L) != 0 && viewModel != null) {
                viewModelWifiName = FileUtil.getWifiName(viewModel.context);
                if (TextUtils.isEmpty(viewModelWifiName)) {
                    viewModelWifiName = "";
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // Example: enabled shows the current Wi-Fi name, and disabled shows the no-Wi-Fi
                // hint string from resources.
                viewModelEnabledHint = viewModelEnabled ? viewModelWifiName
                        : mboundView3.getResources().getString(R.string.txt_hint_fc6_wifi_safe_no_wifi);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.image.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
            this.animation.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEnabledHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEnabledMessage);
            // The settings button shares the image's visibility, so it is shown only while
            // disabled.
            this.mboundView5.setVisibility(viewModelEnabledViewGONEViewVISIBLE);
            this.recycler.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            // setAlpha needs API level 11, hence the guard.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView3.setAlpha(viewModelEnabledFloat10Float07);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView5.setOnClickListener(viewModelOnWifiSettingsClick);
        }
    }

    // Opens the system Wi-Fi settings
    public static class WifiClickPresenterImpl implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached; a click while it is null throws
         * NullPointerException from requireNonNull.
         */
        public app.clean.viewmodel.WifiSwitchViewModel value;

        @Override
        public void onClick(android.view.View arg0) {
            Objects.requireNonNull(value);
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a context that
            // is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.appContext.startActivity(intent);
        }
    }
}
