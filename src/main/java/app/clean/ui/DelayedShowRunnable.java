/*
 * Finishes the cooler flow when posted: it first marks the clean as done and then shows the result
 * with the number of apps.
 */
package app.clean.ui;

public final class DelayedShowRunnable implements Runnable {
    public final DeviceCoolerPresenter presenter;

    public DelayedShowRunnable(DeviceCoolerPresenter deviceCoolerPresenter) {
        this.presenter = deviceCoolerPresenter;
    }

    @Override
    public final void run() {
        // cleanDone is set before showResult runs, so that call already sees the finished state.
        this.presenter.cleanDone = true;
        this.presenter.showResult(false, this.presenter.apps.size());
    }
}
