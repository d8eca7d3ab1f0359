/*
 * Wi-Fi scan result for an SSL hijacking finding. Under the key "SSL_hijacking" it reports
 * WIFI_HACKED and shows the hacked title, the hijacked icon and the safe-network summary from the
 * app context. A Parcel rebuilds it through CREATOR.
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

public class SslHijackWifiItem extends WifiItem {
    /**
     * createFromParcel uses the Parcel constructor, which reads back riskLevel alone.
     */
    public static final Parcelable.Creator<SslHijackWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public SslHijackWifiItem createFromParcel(Parcel parcel) {
            return new SslHijackWifiItem(parcel);
        }

        @Override
        public SslHijackWifiItem[] newArray(int i) {
            return new SslHijackWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel content carries no file descriptors.
        return 0;
    }

    @Override
    public String getName() {
        return "SSL_hijacking";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_HACKED;
    }

    public SslHijackWifiItem(int i) {
        super(i);
    }

    public SslHijackWifiItem(Parcel parcel) {
        // The implicit WifiItem no-argument constructor runs first, then a single int from the
        // parcel becomes riskLevel.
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
