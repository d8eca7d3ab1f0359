package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

/**
 * Reports the close action and dismisses the clean dialog. The presenter keeps its cleanDialog
 * reference.
 */
public final class DismissClickListener2 implements View.OnClickListener {
    public final DuplicateFilePresenter controller;

    @Override
    public final void onClick(View view) {
        DuplicateFilePresenter controller = this.controller;
        PopupReporter.reportCleanClose(controller.activity);
        controller.confirmDialog.dismiss();
    }

    public DismissClickListener2(DuplicateFilePresenter controller) {
        this.controller = controller;
    }
}
