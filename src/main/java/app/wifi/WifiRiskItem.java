/*
 * A Parcelable risk result that gives a title, icon, summary and one of three risk kinds for
 * display.
 */
package app.wifi;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;

public interface WifiRiskItem extends Parcelable {

    WifiRiskLevel getRiskLevel();

    CharSequence getTitle();

    Drawable getIcon();

    CharSequence getSummary();

    enum WifiRiskLevel {
        WIFI_HACKED,
        WIFI_NOT_ENCRYPTED,
        WIFI_NOT_CONNECTED
    }

}
