/*
 * Wi-Fi scan result for an ARP spoofing finding, built on the generic WifiItem. It reports the key
 * "ARP_cheating" with the WIFI_HACKED risk level and shows the hacked-network title, the hijacked
 * icon and a summary recommending another safe network, all loaded from the app context. CREATOR
 * rebuilds instances from a Parcel.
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

public class ArpSpoofWifiItem extends WifiItem implements Parcelable {
    /**
     * Instances read from a Parcel go through the Parcel constructor, so they restore only
     * riskLevel.
     */
    public static final Parcelable.Creator<ArpSpoofWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public ArpSpoofWifiItem createFromParcel(Parcel parcel) {
            return new ArpSpoofWifiItem(parcel);
        }

        @Override
        public ArpSpoofWifiItem[] newArray(int i) {
            return new ArpSpoofWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel content carries no file descriptors.
        return 0;
    }

    @Override
    public String getName() {
        return "ARP_cheating";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_HACKED;
    }

    public ArpSpoofWifiItem(int i) {
        super(i);
    }

    public ArpSpoofWifiItem(Parcel parcel) {
        // WifiItem's no-argument constructor runs implicitly, then one int is read into riskLevel,
        // so the parcel must hold that int at its current position.
        this.riskLevel = parcel.readInt();
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.appContext.getString(R.string.txt_title_fc6_clean_wifi_hacked);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.appContext, R.mipmap.ic_fc6_wifi_hijacked);
    }

    @Override
    public CharSequence getSummary() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_recommend_another_safe_wifi);
    }
}
