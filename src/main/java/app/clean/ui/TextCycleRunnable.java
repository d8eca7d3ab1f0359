package app.clean.ui;

import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

public class TextCycleRunnable implements Runnable {

    public final PhoneBoostWorker worker;

    public TextCycleRunnable(PhoneBoostWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (worker.pendingApps.size() > 0) {
            ((FC2PhoneBoostActivity) worker.activity).binding.appNameText.setText(worker.pendingApps.remove(0).appName);
            ((FC2PhoneBoostActivity) worker.activity).binding.appNameText.postDelayed(this, ((FC2PhoneBoostActivity) worker.activity).boostAdapter.getItemCount() > 10 ? 300 : 500);
        } else {
            worker.onCancel();
        }
    }
}
