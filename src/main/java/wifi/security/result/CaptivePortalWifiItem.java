/*
 * Wi-Fi scan result for a captive-portal finding. Under the key "captive_portal" it reports
 * WIFI_HACKED and reuses the hacked title, the hijacked icon and the safe-network summary, each
 * resolved from the app context on every call. A Parcel rebuilds it through CREATOR.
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

public class CaptivePortalWifiItem extends WifiItem {
    /**
     * Each createFromParcel call goes to the Parcel constructor, which restores only riskLevel.
     */
    public static final Parcelable.Creator<CaptivePortalWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public CaptivePortalWifiItem createFromParcel(Parcel parcel) {
            return new CaptivePortalWifiItem(parcel);
        }

        @Override
        public CaptivePortalWifiItem[] newArray(int i) {
            return new CaptivePortalWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public String getName() {
        return "captive_portal";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_HACKED;
    }

    public CaptivePortalWifiItem(int i) {
        super(i);
    }

    public CaptivePortalWifiItem(Parcel parcel) {
        // The implicit no-argument WifiItem constructor runs first, then a single int is read into
        // riskLevel from the parcel's current position.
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
