/*
 * Builds and shows the delete-confirmation dialog for the WhatsApp clean screen. The controller
 * comes from the activity's worker field. DialogParams receives strings, a formatted size, confirm
 * and cancel listeners and a key listener. The resulting CommonDialog is kept as the controller's
 * confirmDialog, shown through the fragment manager, and the show is reported afterwards.
 */
package app.ui.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.clean.ui.CancelDialogKeyListener;
import app.clean.ui.DialogDismissClickListener;
import app.clean.ui.WhatsappCleanController;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;

public final class WhatsappDeleteClick implements View.OnClickListener {
    public final FC10WhatsappActivity activity;

    public WhatsappDeleteClick(final FC10WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC10WhatsappActivity activity = this.activity;
        final WhatsappCleanController controller = (WhatsappCleanController)activity.worker;
        // Only attachment is checked before the controller's activity is used.
        if (controller.isAttached()) {
            final DialogParams dialogParams = new DialogParams();
            dialogParams.title = controller.activity.getString(R.string.app_name);
            dialogParams.message = controller.activity.getString(R.string.txt_file_delete_confirm_desc);
            // The size comes from the scanned size of the model returned by the activity's
            // createModel, not from a selection total.
            final String formatSize = FileSizeFormatter.formatSize(controller.activity.createModel().getScannedSize());
            controller.confirmDialog = new CommonDialog(dialogParams);
            dialogParams.confirmText = formatSize;
            dialogParams.textColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_F12E2E);
            final String confirm = controller.activity.getString(R.string.txt_dialog_btn_confirm);
            // Confirming hands the clicked view to the controller's onCleanClick.
            final View.OnClickListener listener = v -> controller.onCleanClick(v);
            dialogParams.subtitle = confirm;
            dialogParams.positiveListener = listener;
            // Key events are handled by CancelDialogKeyListener and the negative button by
            // DialogDismissClickListener, both bound to this controller.
            dialogParams.keyListener = new CancelDialogKeyListener(controller);
            final String cancel = controller.activity.getString(R.string.txt_dialog_btn_cancel);
            final DialogDismissClickListener dismissListener = new DialogDismissClickListener(controller);
            dialogParams.tag = cancel;
            dialogParams.negativeListener = dismissListener;
            controller.confirmDialog.show(controller.activity.getSupportFragmentManager(), "FC10WhatsappWorker");
            PopupReporter.reportCleanShow(controller.activity);
        }
    }
}
