/*
 * Wi-Fi scan result for a network without encryption. It reports the key "encryption" at the
 * WIFI_NOT_ENCRYPTED level, the only risk level of its kind here, and shows the not-encrypted
 * title and the no-encryption icon with the safe-network summary. CREATOR restores it from a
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

public class UnencryptedWifiItem extends WifiItem {
    /**
     * Parcel reads go through the Parcel constructor, so riskLevel is the only state restored.
     */
    public static final Parcelable.Creator<UnencryptedWifiItem> CREATOR = new Parcelable.Creator() {
        @Override
        public UnencryptedWifiItem createFromParcel(Parcel parcel) {
            return new UnencryptedWifiItem(parcel);
        }

        @Override
        public UnencryptedWifiItem[] newArray(int i) {
            return new UnencryptedWifiItem[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that there are no file descriptors in the parcel content.
        return 0;
    }

    @Override
    public String getName() {
        return "encryption";
    }

    @Override
    public WifiRiskLevel getRiskLevel() {
        return WifiRiskLevel.WIFI_NOT_ENCRYPTED;
    }

    public UnencryptedWifiItem(int i) {
        super(i);
    }

    public UnencryptedWifiItem(Parcel parcel) {
        // WifiItem's no-argument constructor runs implicitly, then one int is read into riskLevel
        // from the parcel's current position.
        this.riskLevel = parcel.readInt();
    }

    @Override
    public CharSequence getTitle() {
        return AppUtils.appContext.getString(R.string.txt_title_fc6_clean_not_encrypted);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(AppUtils.appContext, R.mipmap.ic_fc6_wifi_no_encryption);
    }

    @Override
    public CharSequence getSummary() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_recommend_another_safe_wifi);
    }
}
