/*
 * Wi-Fi scan result for having no Wi-Fi connection. It reports the key "Wifi-Connection" at the
 * WIFI_NOT_CONNECTED level and uses the not-connected title and the internet-disconnect icon, but
 * with the safe-network summary rather than the stronger-network one. CREATOR restores it from a
 * Parcel.
 */
package wifi.security.result;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import app.wifi.WifiItem;
import app.wifi.WifiRiskItem.WifiRiskLevel;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;

public class NotConnectedWifiItem extends WifiItem {
    /**
     * The creator hands the Parcel to the Parcel constructor, so only riskLevel survives the round
     * trip.
     */
    public static final Parcelable.Creator<NotConnectedWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public NotConnectedWifiItem createFromParcel(Parcel parcel) {
            return new NotConnectedWifiItem(parcel);
        }

        @Override
        public NotConnectedWifiItem[] newArray(int i) {
            return new NotConnectedWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the parcel content contains no file descriptors.
        return 0;
    }

    @Override
    public String getName() {
        return "Wifi-Connection";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_NOT_CONNECTED;
    }

    public NotConnectedWifiItem(int i) {
        super(i);
    }

    public NotConnectedWifiItem(Parcel parcel) {
        // WifiItem's no-argument constructor runs implicitly, then one int is read into riskLevel,
        // so the parcel has to hold that int at its current position.
        this.riskLevel = parcel.readInt();
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.appContext.getString(R.string.txt_title_fc6_clean_wifi_not_connected);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.appContext, R.mipmap.ic_fc6_wifi_internet_disconnect);
    }

    @Override
    public CharSequence getSummary() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_recommend_another_safe_wifi);
    }
}
