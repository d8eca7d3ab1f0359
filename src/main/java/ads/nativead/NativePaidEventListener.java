/*
 * Forwards AdMob native ad paid events to revenue tracking through the owning NativeAdLoader.
 */
package ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.util.log.Logger;
import app.common.StringUtils;

import java.util.Objects;

public final class NativePaidEventListener implements OnPaidEventListener {
    public final NativeAdLoader.NativeAdOwner owner;
    public final NativeAd nativeAd;

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAdLoader.NativeAdOwner owner = this.owner;
        Objects.requireNonNull(owner);
        // Logs the raw micros value before any conversion.
        Logger.debugWithTag("ADManager",
                StringUtils.builderOf("AdMob native OnPaidEventListener CurrencyCode:").append(adValue.getCurrencyCode())
                .append(" adValue:").append(adValue.getValueMicros()).toString());
        // Passes the mediation adapter class name as the network and the loader's adType name as
        // the format; trackAdMobRevenue then converts the micros and reports to StatisticsTracker
        // and Adjust.
        owner.loader.trackAdMobRevenue(adValue, nativeAd.getResponseInfo().getMediationAdapterClassName(),
                owner.loader.adType.toString());
    }

    public NativePaidEventListener(NativeAdLoader.NativeAdOwner owner, NativeAd nativeAd) {
        this.owner = owner;
        this.nativeAd = nativeAd;
    }
}
