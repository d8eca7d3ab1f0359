/*
 * Handles the Agree button of the splash consent screen: it records consent in preferences, then
 * hands control back to the splash activity to show its loading page.
 */
package app.listeners;

import android.view.View;

import app.util3.PrefsHelper;

import com.belreria.cleaner.SplashActivity;

/**
 * Agree on the splash's consent screen: stores the agreement and goes on with the loading page,
 * which ends on the main screen.
 */
public final class SplashAgreeClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashAgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored first, so the flag is already set by the time showLoadingPage runs; null is
        // passed through as the preferences file argument.
        PrefsHelper.putBoolean("key_user_is_agree_policy_and_terms", true, null);
        activity.showLoadingPage();
    }
}
