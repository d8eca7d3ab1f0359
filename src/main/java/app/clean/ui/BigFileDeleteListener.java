/*
 * When the user chooses the open action in a large-file confirm dialog, this reports the click and
 * opens the file at the TrashInfo path, passing the activity's source and result codes. It then
 * dismisses the presenter's confirm dialog.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.helper.AppHelper;

import com.belreria.cleaner.function.ui.FC8BigFileActivity;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

public final class BigFileDeleteListener implements View.OnClickListener {
    public final BigFilePresenter holder;
    public final TrashInfo trashInfo;

    public BigFileDeleteListener(BigFilePresenter bigFilePresenter, TrashInfo trashInfo) {
        this.holder = bigFilePresenter;
        this.trashInfo = trashInfo;
    }

    @Override
    public void onClick(View view) {
        PopupReporter.reportFileOpenOpen(this.holder.activity);
        String path = this.trashInfo.path;
        FC8BigFileActivity activity = this.holder.activity;
        AppHelper.openFile(this.holder.activity, path, 8, activity.fromSource, activity.resultFuncCode);
        // Nulling the field after the dismiss leaves the presenter holding no closed dialog.
        this.holder.confirmDialog.dismiss();
        this.holder.confirmDialog = null;
    }
}
