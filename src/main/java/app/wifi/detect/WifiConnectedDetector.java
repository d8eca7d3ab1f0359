/*
 * Reports risk 1 when SystemUtils says Wi-Fi is not connected, else 0, and cuts the minimum check
 * time to 700 ms.
 */
package app.wifi.detect;

import app.util3.AppUtils;
import app.core.common.util.SystemUtils;
import app.wifi.WifiItem;
import wifi.security.result.NotConnectedWifiItem;

import com.easycleaner.cleaner.R;

public class WifiConnectedDetector extends BaseDetector {

    @Override
    public WifiItem doDetect() {
        boolean isConnected = SystemUtils.isWifiConnected(AppUtils.appContext);
        return new NotConnectedWifiItem(isConnected ? 0 : 1);
    }

    @Override
    public long getDelay() {
        return 700L;
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_wifi_connected);
    }

}
