/*
 * Dialog dismiss callback for the virus result page; it only calls the activity's notifyWaiter
 * whenever a dialog using this listener closes.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.belreria.cleaner.function.ui.FC11VirusResultActivity;

/**
 * FC11VirusResultActivity 中弹窗关闭时的回调
 */
public final class VirusResultDismissListener implements DialogInterface.OnDismissListener {
    public final FC11VirusResultActivity activity;

    public VirusResultDismissListener(FC11VirusResultActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.notifyWaiter();
    }
}
