/*
 * Click handler that moves the activity's ad state to CLOSE.
 */
package app.clean.result;

import android.view.View;

import app.clean.viewmodel.AdViewModel;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final FCResultActivity activity;

    public CloseClickListener(FCResultActivity fCResultActivity) {
        this.activity = fCResultActivity;
    }

    @Override
    public final void onClick(View view) {
        // setValue delivers to active observers synchronously on the main thread.
        this.activity.viewModel.state.setValue(AdViewModel.LoadState.CLOSE);
    }
}
