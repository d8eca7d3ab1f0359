/*
 * Wi-Fi scan result for a dropped internet connection. It reports the key "internet_connection"
 * with the WIFI_NOT_CONNECTED risk level and shows the dropped-Wi-Fi title, the
 * internet-disconnect icon and a summary about connecting to a stronger network. CREATOR restores
 * it from a Parcel.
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

public class DisconnectedWifiItem extends WifiItem {
    /**
     * createFromParcel delegates to the Parcel constructor, so only riskLevel comes back from the
     * parcel.
     */
    public static final Parcelable.Creator<DisconnectedWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public DisconnectedWifiItem createFromParcel(Parcel parcel) {
            return new DisconnectedWifiItem(parcel);
        }

        @Override
        public DisconnectedWifiItem[] newArray(int i) {
            return new DisconnectedWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel content.
        return 0;
    }

    @Override
    public String getName() {
        return "internet_connection";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_NOT_CONNECTED;
    }

    public DisconnectedWifiItem(int i) {
        super(i);
    }

    public DisconnectedWifiItem(Parcel parcel) {
        // WifiItem's no-argument constructor runs implicitly before a single int is read into
        // riskLevel, so that int must be next in the parcel.
        this.riskLevel = parcel.readInt();
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.appContext.getString(R.string.txt_title_fc6_clean_wifi_dropped);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.appContext, R.mipmap.ic_fc6_wifi_internet_disconnect);
    }

    @Override
    public CharSequence getSummary() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_connect_stronger_wifi);
    }
}
