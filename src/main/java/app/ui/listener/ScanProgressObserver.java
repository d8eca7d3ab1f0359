/*
 * LiveData observer for the virus scan screen. It casts each emitted value to Integer and writes
 * it to the progress bar in the activity's ScanLayoutBinding. A null value would fail on unboxing.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.ScanLayoutBinding;

import com.belreria.cleaner.function.ui.FC11VirusScanActivity;

public final class ScanProgressObserver implements Observer {
    public final FC11VirusScanActivity activity;

    public ScanProgressObserver(final FC11VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final ActivityHolder activity = this.activity;
        ((ScanLayoutBinding) activity.binding).progressBar.setProgress(((Integer) o).intValue());
    }
}
