/*
 * Refreshes the activity's adapter for the big-ad case whenever the observed value changes; the
 * value itself is ignored.
 */
package app.clean.result;

import androidx.lifecycle.Observer;

import com.belreria.cleaner.function.ui.result.FCResultActivity;

public final class ResultRefreshObserver implements Observer {
    public final FCResultActivity activity;

    public ResultRefreshObserver(FCResultActivity fCResultActivity) {
        this.activity = fCResultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FCResultActivity fCResultActivity = this.activity;
        fCResultActivity.refreshAdapterOnBigAd();
    }
}
