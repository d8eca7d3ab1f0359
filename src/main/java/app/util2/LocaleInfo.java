/*
 * Computes the device language and country once, in a static initializer that runs on first use of
 * the class and needs AppUtils.appContext to be set.
 */
package app.util2;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.util3.AppUtils;

import java.util.Locale;

/**
 * Device language and country.
 */

public class LocaleInfo {

    public static String language = "";

    public static String country = "";

    static {
        language = AppUtils.appContext.getResources().getConfiguration().locale.getLanguage();
        // Falls back to en when the configuration locale has no language.
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // The SIM country is preferred, then the default locale's country, both
                // upper-cased; if the service is missing country stays empty, and exceptions are
                // printed and swallowed.
                country = telephonyManager.getSimCountryIso().toUpperCase();
                country = TextUtils.isEmpty(country) ? Locale.getDefault().getCountry().toUpperCase() : country;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
