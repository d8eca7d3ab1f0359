package app.clean.ui;

/**
 * Runs after ScanCallback's 500 ms delay. It builds the duplicate-file result by calling
 * showMessage with false and the SDK's group count as the message.
 */
public final class ScanFinishRunnable implements Runnable {
    public final DuplicateFilePresenter.ScanCallback scanCallback;

    public ScanFinishRunnable(DuplicateFilePresenter.ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Override
    public final void run() {
        DuplicateFilePresenter.ScanCallback scanCallback = this.scanCallback;
        scanCallback.outer.showMessage(false, "" + scanCallback.outer.repeatFileClear.getRepeatFileGroups().size());
        // scanFinished is set only after showMessage returns, so code that runs during the build
        // still sees it as false.
        scanCallback.outer.scanFinished = true;
    }
}
