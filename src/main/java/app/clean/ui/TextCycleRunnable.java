package app.clean.ui;


public class TextCycleRunnable implements Runnable {

    public final PhoneBoostWorker worker;

    public TextCycleRunnable(PhoneBoostWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        if (worker.pendingApps.size() > 0) {
            worker.activity.binding.appNameText.setText(worker.pendingApps.remove(0).appName);
            worker.activity.binding.appNameText.postDelayed(this, worker.activity.boostAdapter.getItemCount() > 10 ? 300 : 500);
        } else {
            worker.onCancel();
        }
    }
}
