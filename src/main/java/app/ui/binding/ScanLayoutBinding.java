/*
 * Keeps the progress bar, overlay view and status text of a scan screen so subclasses such as
 * VirusScanBinding can expose them after mapping their views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ScanLayoutBinding extends ViewDataBinding {

    public final ProgressBar progressBar;
    public final View overlayView;
    public final TextView statusText;

    public ScanLayoutBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, LottieAnimationView scanning, ProgressBar progressBar,
                                View overlayView, TextView statusText, TextView scanningCache) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.overlayView = overlayView;
        this.statusText = statusText;
    }

}
