/*
 * Click handler for the "exit" choice of ResidualScanPresenter's back-confirmation dialog. It
 * reports the exit, dismisses the presenter's dialog, opens MainActivity with the "from_back_page"
 * tag and finishes the residual-and-install activity.
 */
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
        PopupReporter.reportBackConfirmExit(target.activity);
        target.dialog.dismiss();
        FC12ResidualAndInstallActivity fC12ResidualAndInstallActivity = target.activity;
        fC12ResidualAndInstallActivity.startActivity(MainActivity.createIntent(fC12ResidualAndInstallActivity, "from_back_page"));
        target.activity.finish();
    }
}
