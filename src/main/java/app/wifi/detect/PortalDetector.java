/*
 * Detects a captive portal by requesting a fixed plain-HTTP endpoint through the shared client and
 * checking for a 204 reply.
 */
package app.wifi.detect;

import app.util3.AppUtils;
import app.wifi.HttpClientHolder;
import app.wifi.WifiItem;
import wifi.security.result.CaptivePortalWifiItem;

import com.easycleaner.cleaner.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 拦截门户
 */
public class PortalDetector extends BaseDetector {

    @Override
    public WifiItem doDetect() {
        // Starts at 0, and the catch is empty, so a request that throws IOException reports no
        // portal.
        final WifiItem result = new CaptivePortalWifiItem(0);
        try {
            Request.Builder builder = new Request.Builder();
            builder.url("http://get.service-host.example/response_204.php");
            builder.get();
            Request request = builder.build();

            log("开始访问204接口判断Portal，超时时间5秒");
            Call call = HttpClientHolder.getInstance().client.newCall(request);
            int statusCode = call.execute().code();
            log("返回码：" + statusCode);
            // Any status other than 204, such as 200 or 302, marks a portal (1).
            result.riskLevel = statusCode == 204 ? 0 : 1;
        } catch (IOException e) {
        }
        return result;
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_portal_detect);
    }

}
