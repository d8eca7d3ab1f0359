/*
 * Checks for SSL stripping by requesting a fixed HTTP URL whose expected answer is a redirect to
 * the same path over https.
 */
package app.wifi.detect;

import android.text.TextUtils;

import app.util3.AppUtils;
import app.wifi.HttpClientHolder;
import app.wifi.WifiItem;
import wifi.security.result.SslHijackWifiItem;

import com.easycleaner.cleaner.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * sslStrip
 */
public class SslStripDetector extends BaseDetector {
    @Override
    public WifiItem doDetect() {
        // Risk starts at 0, and an IOException is only logged, which leaves it there.
        final WifiItem result = new SslHijackWifiItem(0);
        Request.Builder builder = new Request.Builder();
        builder.url("http://get.service-host.example/http_to_https.php");
        builder.get();
        Request request = builder.build();

        try {

            Call call = HttpClientHolder.getInstance().client.newCall(request);
            Response response = call.execute();
            int statusCode = response.code();
            log("返回码：" + statusCode);

            // Only a 301 or 302 whose Location, or Refresh when Location is empty, equals the
            // https URL exactly keeps 0. A missing header (null), any other target, or a
            // non-redirect status such as 200 gives 1.
            if (statusCode == 302 || statusCode == 301) {
                String locationUrl = response.headers().get("Location");
                if (TextUtils.isEmpty(locationUrl)) {
                    log("Location为空，获取Refresh");
                    locationUrl = response.headers().get("Refresh");
                }

                log("重定向：" + locationUrl);
                if (!TextUtils.equals("https://get.service-host.example/http_to_https.php", locationUrl)) {
                    result.riskLevel = 1;
                }
            } else {
                result.riskLevel = 1;
            }
        } catch (IOException e) {
            log(e.getMessage());
        }
        return result;
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_sslstrip_detect);
    }

}
