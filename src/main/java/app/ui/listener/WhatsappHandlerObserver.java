/*
 * LiveData observer that ignores the emitted list and sends message 16 to the activity's handler.
 * When the handler is null, the change is silently dropped.
 */
package app.ui.listener;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

import java.util.List;

public final class WhatsappHandlerObserver implements Observer {
    public final FC10WhatsappActivity activity;

    public WhatsappHandlerObserver(final FC10WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        final FC10WhatsappActivity activity = this.activity;
        final List list = (List)o;
        final Handler handler = activity.handler;
        if (handler != null) {
            handler.sendEmptyMessage(16);
        }
    }
}
