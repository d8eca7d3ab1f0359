package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.main.MainActivity;

public final class BackToMainClickListener implements View.OnClickListener {

    public final DuplicateFilePresenter host;

    public BackToMainClickListener(DuplicateFilePresenter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        PopupReporter.reportBackConfirmExit(host.activity);
        host.clearDialog.dismiss();
        host.activity.startActivity(MainActivity.createIntent(host.activity, "from_back_page"));
        host.activity.finish();
    }
}
