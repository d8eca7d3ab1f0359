/*
 * Shows one app name at a time from PowerSavePresenter's apps, removing each name as it is shown,
 * and hands over to onCancel once the list is empty.
 */
package app.clean.ui;

import android.widget.TextView;

// For: PowerSavePresenter
public class TextCyclingRunnable implements Runnable {
    public final PowerSavePresenter target;

    public TextCyclingRunnable(PowerSavePresenter powerSavePresenter) {
        this.target = powerSavePresenter;
    }

    @Override
    public void run() {
        if (this.target.apps.size() > 0) {
            TextView textView = this.target.activity.binding.appNameText;
            textView.setText(this.target.apps.remove(0).appName);
            // The delay is 300 ms when the adapter holds more than 10 items, otherwise 500 ms; 12
            // items give 300 ms per name.
            textView.postDelayed(this, this.target.activity.powerSaveAdapter.getItemCount() > 10 ? 300 : 500);
            return;
        }
        this.target.onCancel();
    }
}
