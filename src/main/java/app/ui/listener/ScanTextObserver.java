/*
 * LiveData observer for the virus scan screen. It casts each emitted value to String and sets it
 * as the status text in the activity's ScanLayoutBinding, replacing the previous text.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.ScanLayoutBinding;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

public final class ScanTextObserver implements Observer {
    public final FC11VirusScanActivity activity;

    public ScanTextObserver(final FC11VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final ActivityHolder activity = this.activity;
        ((ScanLayoutBinding) activity.binding).statusText.setText((String) o);
    }
}
