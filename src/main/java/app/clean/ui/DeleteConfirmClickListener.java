package app.clean.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.home.list.DuplicateFile;
import app.home.list.DuplicateGroup;
import app.util.FileSizeFormatter;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;

/**
 * 点击删除后的弹窗
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {

    public final DuplicateFilePresenter host;

    public DeleteConfirmClickListener(DuplicateFilePresenter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        DuplicateFilePresenter host = this.host;
        for (DuplicateGroup duplicateGroup : host.groupItems) {
            for (DuplicateFile duplicateFile : duplicateGroup.files) {
                boolean isSelected = duplicateFile.info.isSelected;
            }
        }
        if (host.isAttached()) {
            DialogParams builder = new DialogParams();
            builder.title = host.activity.getString(R.string.app_name);
            builder.message = host.activity.getString(R.string.txt_file_delete_confirm_desc);
            String btnText = FileSizeFormatter.formatSize(host.getSelectedSize());
            host.confirmDialog = new CommonDialog(builder);
            builder.confirmText = btnText;
            builder.textColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_F12E2E);
            String confirmText = host.activity.getString(R.string.txt_dialog_btn_confirm);
            View.OnClickListener confirm = clicked -> host.onClearClick(clicked);
            builder.tag = confirmText;
            builder.negativeListener = confirm;
            builder.keyListener = new CloseDialogKeyListener(host);
            String cancelText = host.activity.getString(R.string.txt_dialog_btn_cancel);
            View.OnClickListener cancel = new DuplicateConfirmCloseListener(host);
            builder.subtitle = cancelText;
            builder.positiveListener = cancel;
            host.confirmDialog.show(host.activity.getSupportFragmentManager(),
                    "FC7DuplicationFileActivity");
            PopupReporter.reportCleanShow(host.activity);
        }
    }
}
