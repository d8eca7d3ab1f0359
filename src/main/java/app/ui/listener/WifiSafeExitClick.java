/*
 * Click listener for the "exit" choice in the Wi-Fi safety screen's dialog. In this order it
 * reports the exit event, dismisses the dialog, starts MainActivity with the source
 * "from_back_page", and finishes this activity.
 */
package app.ui.listener;

import android.view.View;

import com.belreria.cleaner.function.ui.FC6WifiSafeActivity;
import com.belreria.cleaner.main.MainActivity;

import app.feedback.PopupReporter;

public final class WifiSafeExitClick implements View.OnClickListener {
    public final FC6WifiSafeActivity activity;

    public WifiSafeExitClick(final FC6WifiSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC6WifiSafeActivity activity = this.activity;
        PopupReporter.reportBackConfirmExit(activity);
        activity.dialog.dismiss();
        activity.startActivity(MainActivity.createIntent(activity, "from_back_page"));
        activity.finish();
    }
}
