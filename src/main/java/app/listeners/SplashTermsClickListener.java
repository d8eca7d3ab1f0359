/*
 * Opens the policies-and-terms screen in its terms-of-use mode from the splash's terms link,
 * leaving the splash activity in place so Back returns to the consent screen.
 */
package app.listeners;

import android.view.View;

import com.belreria.cleaner.PoliciesAndTermsActivity;
import com.belreria.cleaner.SplashActivity;

/**
 * The terms of use link on the splash's consent screen.
 */
public final class SplashTermsClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashTermsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the type constant differs from the privacy listener.
        activity.startActivity(PoliciesAndTermsActivity.createIntent(activity, PoliciesAndTermsActivity.TYPE_TERMS_OF_USE));
    }
}
