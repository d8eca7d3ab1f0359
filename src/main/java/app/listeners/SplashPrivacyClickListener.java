/*
 * Opens the policies-and-terms screen in its privacy-policy mode when the splash's privacy link is
 * clicked; the splash activity is not finished and stays underneath.
 */
package app.listeners;

import android.view.View;

import com.belreria.cleaner.PoliciesAndTermsActivity;
import com.belreria.cleaner.SplashActivity;

/**
 * The privacy policy link on the splash's consent screen.
 */
public final class SplashPrivacyClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashPrivacyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The type constant selects which document the policies screen shows; the terms listener
        // passes the other constant.
        activity.startActivity(PoliciesAndTermsActivity.createIntent(activity, PoliciesAndTermsActivity.TYPE_PRIVACY_POLICY));
    }
}
