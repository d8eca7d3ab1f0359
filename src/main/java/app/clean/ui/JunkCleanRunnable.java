/*
 * Runnable that calls its ItemRemovalTask's worker's showResult with the task's removeOnEmpty flag
 * and the worker's junkTotal.
 */
package app.clean.ui;

// For: JunkCleanWorker.ItemRemovalTask
public final class JunkCleanRunnable implements Runnable {
    public final JunkCleanWorker.ItemRemovalTask target;

    public JunkCleanRunnable(JunkCleanWorker.ItemRemovalTask itemRemovalTask) {
        this.target = itemRemovalTask;
    }

    @Override
    public final void run() {
        JunkCleanWorker.ItemRemovalTask task = this.target;
        JunkCleanWorker junkCleanWorker = task.worker;
        // junkTotal is read when the runnable runs, not when it was created, so it reflects any
        // later changes to the total.
        junkCleanWorker.showResult(task.removeOnEmpty, junkCleanWorker.junkTotal);
    }
}
