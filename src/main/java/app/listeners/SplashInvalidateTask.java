/*
 * Runnable that asks the splash activity's loading indicator view to redraw itself once.
 */
package app.listeners;

import com.belreria.cleaner.SplashActivity;

/**
 * Posted 200 ms after the loading page shows: redraws the loading bar once its progress runs.
 */
public final class SplashInvalidateTask implements Runnable {

    public final SplashActivity activity;

    public SplashInvalidateTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads binding when it runs, not when it is built, so the activity must still hold its
        // binding at that moment.
        activity.binding.loadingIndicator.invalidate();
    }
}
