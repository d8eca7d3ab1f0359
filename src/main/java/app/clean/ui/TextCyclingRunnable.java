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
            PowerSavePresenter powerSavePresenter = this.target;
            textView.setText(powerSavePresenter.apps.remove(0).appName);
            TextView textView2 = this.target.activity.binding.appNameText;
            PowerSavePresenter powerSavePresenter2 = this.target;
            textView2.postDelayed(this, powerSavePresenter2.activity.powerSaveAdapter.getItemCount() > 10 ? 300 : 500);
            return;
        }
        this.target.onCancel();
    }
}
