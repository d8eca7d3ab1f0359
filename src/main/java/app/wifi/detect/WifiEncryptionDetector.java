/*
 * Flags an open network. It finds the saved WifiConfiguration whose networkId matches the current
 * connection and classifies its key management, giving risk 1 only when that classification is 0
 * (no password).
 */
package app.wifi.detect;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.util3.AppUtils;
import app.wifi.WifiItem;
import wifi.security.result.UnencryptedWifiItem;

import com.easycleaner.cleaner.R;

import java.util.List;

/**
 * 免密码
 */
public class WifiEncryptionDetector extends BaseDetector {
    @Override
    public WifiItem doDetect() {
        // Stays 3 when checkEncryption throws SecurityException, so a denied permission reads as
        // not open.
        int encryption = 3; //未知
        try {
            encryption = checkEncryption(AppUtils.appContext);
        } catch (SecurityException e) {

        }
        log("加密方式为:" + encryption);
        int result = encryption == 0 ? 1 : 0;
        return new UnencryptedWifiItem(result);
    }

    //0:无密码 1:wep 2:wpa 3:未知
    private int checkEncryption(Context context) {
        // Returns 3 when there is no connection info, no configured-network list, or no entry
        // matching the current network id.
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        WifiConfiguration configuration = null;
        if (info == null) return 3;
        List<WifiConfiguration> configurations = manager.getConfiguredNetworks();
        if (configurations == null) return 3;
        for (WifiConfiguration conf : configurations) {
            if (conf.networkId == info.getNetworkId()) {
                configuration = conf;
                break;
            }
        }

        int encryption = 3;
        if (configuration != null) {
            // WPA-PSK is tested first (2). WPA-EAP or 802.1X yields 3 like an unknown network, so
            // those networks never count as open. Otherwise a null first WEP key gives 0 and a set
            // one gives 1.
            if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
                encryption = 2;
            } else if (configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                    configuration.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
                encryption = 3;
            } else {
                encryption = configuration.wepKeys[0] == null ? 0 : 1;
            }

        }
        return encryption;
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_wifi_encryption);
    }
}
