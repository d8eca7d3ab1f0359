/*
 * Builds and shows the delete-confirmation dialog for the big-file screen when its delete control
 * is clicked. The presenter is read from the activity's worker field. A DialogParams is filled
 * with strings, the formatted selected size, listeners and a text colour, and wrapped in a
 * CommonDialog that is stored on the presenter as clearDialog. The show is reported before the
 * dialog is displayed through the activity's fragment manager.
 */
package app.ui.listener;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.clean.ui.BigFilePresenter;
import app.clean.ui.CancelClickListener;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.util.FileSizeFormatter;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;

public final class BigFileDeleteClick implements View.OnClickListener
{
    public final FC8BigFileActivity activity;
    
    public BigFileDeleteClick(final FC8BigFileActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        final FC8BigFileActivity activity = this.activity;
        final BigFilePresenter bigFilePresenter = (BigFilePresenter)activity.worker;
        // Nothing is shown unless the presenter is attached, still holds an activity and that
        // activity is not finishing. The strings and the fragment manager used below both come
        // from that activity.
        if (bigFilePresenter.isAttached() && bigFilePresenter.activity != null) {
            if (!bigFilePresenter.activity.isFinishing()) {
                final DialogParams dialogParams = new DialogParams();
                dialogParams.title = bigFilePresenter.activity.getString(R.string.app_name);
                dialogParams.message = bigFilePresenter.activity.getString(R.string.txt_file_delete_confirm_desc);
                // The size is the presenter's selected total, read and formatted at click time.
                final String formatSize = FileSizeFormatter.formatSize(bigFilePresenter.getSelectedSize());
                bigFilePresenter.clearDialog = new CommonDialog(dialogParams);
                dialogParams.confirmText = formatSize;
                dialogParams.textColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_F12E2E);
                final String confirm = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_confirm);
                // Confirming passes the clicked view back to the presenter's onClearClick.
                final View.OnClickListener listener = v -> bigFilePresenter.onClearClick(v);
                dialogParams.subtitle = confirm;
                dialogParams.positiveListener = listener;
                // The close button and the negative button each get their own CancelClickListener,
                // both bound to the same presenter.
                dialogParams.closeListener = new CancelClickListener(bigFilePresenter);
                final String cancel = bigFilePresenter.activity.getString(R.string.txt_dialog_btn_cancel);
                final CancelClickListener dismissListener = new CancelClickListener(bigFilePresenter);
                dialogParams.tag = cancel;
                dialogParams.negativeListener = dismissListener;
                // The show is reported before the dialog is actually displayed.
                PopupReporter.reportCleanShow(bigFilePresenter.activity);
                bigFilePresenter.clearDialog.show(bigFilePresenter.activity.getSupportFragmentManager(), "FC8BigFile");
            }
        }
    }
}
