/*
 * Builds and shows the delete-confirmation dialog for the video clean screen. The controller comes
 * from the activity's worker field. A DialogParams is filled with strings, the formatted selected
 * size, confirm and cancel listeners and a key listener, then wrapped in a CommonDialog that is
 * stored as the controller's progressDialog. The dialog is shown through the fragment manager, and
 * the show is reported afterwards.
 */
package app.ui.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.clean.ui.ResultClickListener;
import app.clean.ui.VideoCleanBackKeyListener;
import app.clean.ui.VideoCleanController;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC9VideoCleanActivity;

public final class VideoDeleteClick implements View.OnClickListener {
    public final FC9VideoCleanActivity activity;

    public VideoDeleteClick(final FC9VideoCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final FC9VideoCleanActivity activity = this.activity;
        final VideoCleanController controller = (VideoCleanController)activity.worker;
        // Attachment is the only check made before the controller's activity is used for strings
        // and for the fragment manager.
        if (controller.isAttached()) {
            final DialogParams dialogParams = new DialogParams();
            dialogParams.title = controller.activity.getString(R.string.app_name);
            dialogParams.message = controller.activity.getString(R.string.txt_file_delete_confirm_desc);
            // The size comes from the controller's current selection, read at click time.
            final String formatSize = FileSizeFormatter.formatSize(controller.getSelectedSize());
            controller.progressDialog = new CommonDialog(dialogParams);
            dialogParams.confirmText = formatSize;
            dialogParams.textColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_F12E2E);
            final String confirm = controller.activity.getString(R.string.txt_dialog_btn_confirm);
            // Confirming delegates to the controller's onCleanClick with the clicked view.
            final View.OnClickListener listener = v -> controller.onCleanClick(v);
            dialogParams.subtitle = confirm;
            dialogParams.positiveListener = listener;
            // Key events go to VideoCleanBackKeyListener and the negative button goes to
            // ResultClickListener, both bound to this controller.
            dialogParams.keyListener = new VideoCleanBackKeyListener(controller);
            final String cancel = controller.activity.getString(R.string.txt_dialog_btn_cancel);
            final ResultClickListener dismissListener = new ResultClickListener(controller);
            dialogParams.tag = cancel;
            dialogParams.negativeListener = dismissListener;
            // Here the dialog is displayed first and the show is reported second.
            controller.progressDialog.show(controller.activity.getSupportFragmentManager(), "VideoClear");
            PopupReporter.reportCleanShow(controller.activity);
        }
    }
}
