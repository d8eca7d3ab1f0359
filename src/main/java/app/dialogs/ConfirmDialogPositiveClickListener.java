package app.dialogs;

import android.view.View;

import com.belreria.cleaner.dialog.ConfirmDialog;

/**
 * Forwards clicks to the dialog's confirmListener. It reads the field on each click, so a
 * listener set later is still used, and null does nothing.
 */
public final class ConfirmDialogPositiveClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogPositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = dialog.confirmListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
