package app.dialogs;

import android.view.View;

import com.belreria.cleaner.dialog.ConfirmDialog;

/**
 * Forwards clicks to the dialog's cancelListener. It reads the field on each click, so a
 * listener set later is still used, and null does nothing.
 */
public final class ConfirmDialogNegativeClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogNegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = dialog.cancelListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
