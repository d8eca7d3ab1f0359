/*
 * Checks for DNS hijacking. It fetches a URL taken from preferences, or a fixed https address when
 * that preference is empty, with caching disabled. The HTTP status and the redirect target then
 * decide the risk level.
 */
package app.wifi.detect;

import android.text.TextUtils;

import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util.log.Logger;
import app.wifi.HttpClientHolder;
import app.wifi.WifiItem;
import wifi.security.result.DnsHijackWifiItem;

import com.easycleaner.cleaner.R;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DnsDetector extends BaseDetector {
    @Override
    public WifiItem doDetect() {
        int result = 0;
        try {
            String detectUrl = PrefsHelper.getStringDefault("key_fc6_wifi_safe_dns_check_url", "");
            if (TextUtils.isEmpty(detectUrl)) detectUrl = "https://tools.3g.qq.com/wifi/ssl";
            Logger.infoWithTag("WifiSecurity", "DNS Detector redirectUrl=" + detectUrl);
            Request.Builder builder = new Request.Builder();
            // A no-cache CacheControl renders as a non-empty value, so the Cache-Control header
            // gets set; the removeHeader branch only runs for an empty rendering.
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.noCache();
            CacheControl cacheControl = cacheBuilder.build();
            String cacheControl2 = cacheControl.toString();
            if (cacheControl2.isEmpty()) {
                builder.removeHeader("Cache-Control");
            } else {
                builder.header("Cache-Control", cacheControl2);
            }
            builder.url(detectUrl);
            builder.get();

            Request request = builder.build();
            Call call = HttpClientHolder.getInstance().client.newCall(request);
            Response response = call.execute();
            int resultCode = response.code();
            log("返回码：" + resultCode);

            // Outcomes: 200 gives 1. A 301 or 302 gives 0 only when its Location header, or its
            // Refresh header if Location is empty, equals the expected address. A redirect with
            // neither header gives 1, and any other status leaves 0.
            if (resultCode == 200) {
                result = 1;
            } else if (resultCode == 301 || resultCode == 302) {
                String locationUrl = response.headers().get("Location");
                if (TextUtils.isEmpty(locationUrl)) {
                    log("Location为空，尝试获取Refresh");
                    locationUrl = response.headers().get("Refresh");
                }
                if (TextUtils.isEmpty(locationUrl)) {
                    log("Refresh为空，判断失败");
                    result = 1;
                } else {
                    log("获取Location成功：" + locationUrl);
                    // The match is exact, so a trailing slash or extra path on the target also
                    // yields 1.
                    if (!TextUtils.equals("https://www.baidu.com", locationUrl)) {
                        result = 1;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, network or otherwise, is only logged and leaves result at 0.
            log(e.getMessage());
        }
        return new DnsHijackWifiItem(result);
    }

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_dns_detect);
    }

}
