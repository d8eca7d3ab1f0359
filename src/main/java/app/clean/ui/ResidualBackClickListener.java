package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;

import com.belreria.cleaner.function.ui.FC12ResidualAndInstallActivity;
import com.belreria.cleaner.main.MainActivity;

// For: ResidualScanPresenter
public final class ResidualBackClickListener implements View.OnClickListener {
    public final ResidualScanPresenter target;

    public ResidualBackClickListener(ResidualScanPresenter residualScanPresenter) {
        this.target = residualScanPresenter;
    }

    @Override
    public final void onClick(View view) {
        ResidualScanPresenter presenter = this.target;
        PopupReporter.reportBackConfirmExit(presenter.activity);
        presenter.dialog.dismiss();
        FC12ResidualAndInstallActivity fC12ResidualAndInstallActivity = presenter.activity;
        fC12ResidualAndInstallActivity.startActivity(MainActivity.createIntent(fC12ResidualAndInstallActivity, "from_back_page"));
        presenter.activity.finish();
    }
}
