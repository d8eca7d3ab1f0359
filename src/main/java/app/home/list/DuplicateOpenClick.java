/*
 * Handles a tap on a duplicate-file row by showing a non-cancelable CommonDialog through the
 * activity's presenter. The dialog params carry the file name as title, the folder path as cancel
 * text and the formatted size as confirm text. The open-file label goes in tag, paired with a
 * DuplicateFileClickListener as negative listener. The cancel label goes in subtitle, paired with
 * a DismissDialogClickListener as positive listener, and a DialogKeyListener handles keys. The
 * dialog is kept in presenter.scanDialog and a show event is reported.
 */
package app.home.list;

import android.view.View;

import app.clean.ui.DialogKeyListener;
import app.clean.ui.DismissDialogClickListener;
import app.clean.ui.DuplicateFileClickListener;
import app.clean.ui.DuplicateFilePresenter;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.ui.listener.ScanResultBaseActivity;
import app.util.FileSizeFormatter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC7DuplicationFileActivity;

public final class DuplicateOpenClick implements View.OnClickListener {

  public final DuplicateFileAdapter owner;
  public final DuplicateFile item;

  @Override
  public final void onClick(View view) {
    DuplicateFileAdapter.DuplicateFileListener listener = owner.listener;
    if (listener != null) {
      // These casts assume the listener is the duplicate-file activity and its worker is a
      // DuplicateFilePresenter; any other types throw ClassCastException.
      FC7DuplicationFileActivity activity = (FC7DuplicationFileActivity) listener;
      DuplicateFilePresenter presenter = (DuplicateFilePresenter) activity.worker;
      if (presenter.isAttached()) {
        ScanResultBaseActivity scanResultBaseActivity = presenter.activity;
        // Proceeds only when the presenter has a live, non-finishing activity and no dialog
        // stored. While scanDialog is still set, further taps do nothing.
        if (scanResultBaseActivity != null
            && !((FC7DuplicationFileActivity) scanResultBaseActivity).isFinishing()
            && presenter.scanDialog == null) {
          DialogParams dialogParams = new DialogParams();
          dialogParams.title = item.info.filename;
          dialogParams.cancelText = item.info.path;
          dialogParams.confirmText = FileSizeFormatter.formatSize(item.info.size);
          // The dialog is stored on the presenter before show, which is what the scanDialog null
          // check above relies on.
          presenter.scanDialog = new CommonDialog(dialogParams);
          presenter.scanDialog.setCancelable(false);
          String tag = presenter.activity.getString(R.string.txt_btn_file_open);
          DuplicateFileClickListener duplicateClickListener =
              new DuplicateFileClickListener(presenter, item);
          dialogParams.tag = tag;
          dialogParams.negativeListener = duplicateClickListener;
          String subtitle = presenter.activity.getString(R.string.txt_dialog_btn_cancel);
          DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener(presenter);
          dialogParams.subtitle = subtitle;
          dialogParams.positiveListener = dismissDialogClickListener;
          DialogKeyListener dialogKeyListener = new DialogKeyListener(presenter);
          dialogParams.keyListener = dialogKeyListener;
          // Shown through the activity's support fragment manager under a fixed tag.
          presenter.scanDialog.show(presenter.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
          // Reported only after show has been called, so skipped taps report nothing.
          PopupReporter.reportFileOpenShow(presenter.activity);
        }
      }
    }
  }

  public DuplicateOpenClick(final DuplicateFileAdapter owner, final DuplicateFile item) {
    this.owner = owner;
    this.item = item;
  }
}
