/*
 * Tests internet reachability through the shared HTTP client with a GET to a URL taken from
 * preferences, or to a fixed https address when that preference is empty.
 */
package app.wifi.detect;

import android.text.TextUtils;

import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util.log.Logger;
import app.wifi.HttpClientHolder;
import app.wifi.WifiItem;
import wifi.security.result.DisconnectedWifiItem;

import com.easycleaner.cleaner.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class InternetConnectionDetector extends BaseDetector {
    @Override
    public WifiItem doDetect() {
        // Starts at risk 1, so a request that throws IOException reports no connection; only a
        // completed response can lower it.
        final WifiItem result = new DisconnectedWifiItem(1);
        try {
            String detectUrl = PrefsHelper.getStringDefault("key_fc6_wifi_safe_net_conn_url", "");
            if (TextUtils.isEmpty(detectUrl)) detectUrl = "https://www.google.com";
            Logger.infoWithTag("WifiSecurity", "Network connect detector detectUrl=" + detectUrl);
            Request.Builder builder = new Request.Builder();
            builder.url(detectUrl);

            builder.get();

            Request request = builder.build();
            log("开始访问接口判断网络链接，超时时间5秒");

            Call call = HttpClientHolder.getInstance().client.newCall(request);
            int statusCode = call.execute().code();
            log("返回码：" + statusCode);
            // Both 200 and 302 count as connected (0); any other status, such as 404 or 503,
            // leaves risk 1.
            result.riskLevel = statusCode == 200 ? 0 : (statusCode == 302 ? 0 : 1);
        } catch (IOException e) {
            log(e.getMessage());
        }
        return result;
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_internet_connection);
    }

}
