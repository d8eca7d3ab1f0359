/*
 * Runnable that walks the activity model's categories, sends message 4096 to the activity's
 * handler when one exists, and then sets the model's progress to 5.
 */
package app.clean.ui;

import android.os.Handler;

import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;

public final class ProfessionalScanRunnable implements Runnable {
    public final ClearRunnable clearRunnable;

    public ProfessionalScanRunnable(ClearRunnable clearRunnable) {
        this.clearRunnable = clearRunnable;
    }

    @Override
    public final void run() {
        // Reads each category's size; the value is not used.
        for (ProfessionalCategory category : clearRunnable.owner.activity.createModel().getCategories()) {
            long size = category.size;
        }
        Handler handler = clearRunnable.owner.activity.handler;
        // When the handler is null no message is sent, but the progress is still set.
        if (handler != null) {
            handler.sendEmptyMessage(4096);
        }
        clearRunnable.owner.activity.createModel().setProgress(5);
    }
}
