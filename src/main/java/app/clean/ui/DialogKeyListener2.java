package app.clean.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.feedback.PopupReporter;

public final class DialogKeyListener2 implements DialogInterface.OnKeyListener {
    public final BigFilePresenter holder;

    public DialogKeyListener2(BigFilePresenter bigFilePresenter) {
        this.holder = bigFilePresenter;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        BigFilePresenter bigFilePresenter = this.holder;
        if (keyCode != 4) return false;
        PopupReporter.reportFileOpenClose(bigFilePresenter.activity);
        this.holder.confirmDialog.dismiss();
        this.holder.confirmDialog = null;
        return true;
    }
}
