/*
 * Wi-Fi scan result for a DNS hijacking finding. It reports the key "DNS_hijacking" at the
 * WIFI_HACKED level and shares the hacked title, the hijacked icon and the safe-network summary,
 * all looked up from the app context. CREATOR rebuilds it from a Parcel.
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

public class DnsHijackWifiItem extends WifiItem {
    /**
     * Reading from a Parcel calls the Parcel constructor, which restores riskLevel and nothing
     * else.
     */
    public static final Parcelable.Creator<DnsHijackWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public DnsHijackWifiItem createFromParcel(Parcel parcel) {
            return new DnsHijackWifiItem(parcel);
        }

        @Override
        public DnsHijackWifiItem[] newArray(int i) {
            return new DnsHijackWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcel content has no file descriptors.
        return 0;
    }

    @Override
    public String getName() {
        return "DNS_hijacking";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_HACKED;
    }

    public DnsHijackWifiItem(int i) {
        super(i);
    }

    public DnsHijackWifiItem(Parcel parcel) {
        // After WifiItem's implicit no-argument constructor, one int is taken from the parcel's
        // current position and stored as riskLevel.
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
