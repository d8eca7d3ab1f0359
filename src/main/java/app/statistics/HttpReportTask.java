/*
 * Sends one statistics event as a blocking HTTP GET. execute builds a query string of device,
 * locale and event fields, encrypts it with DES, then Base64-encodes and URL-encodes the result
 * into a single data parameter. The request goes through a shared OkHttp client. When needReport
 * is set, the outcome is written to preferences, handled differently depending on action and type.
 * StatisticsManager queues these tasks and removes each one whose execute returns true.
 */
package app.statistics;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.util2.LocaleInfo;
import app.util3.PrefsHelper;
import app.util.log.Logger;
import app.util4.AppUtils;
import app.util4.EncryptUtils;
import app.wifi.HttpClientHolder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class HttpReportTask extends ReportTask {

    /**
     * When true, execute records the send outcome in preferences after the request.
     */
    public boolean needReport;
    public String action;
    public String type;
    public String content;
    /**
     * Extra positional parameters, sent only when content is empty. On a failed version-link
     * report they are also joined into the version cache.
     */
    public String[] values;

    public HttpReportTask(String action, String type, String content, boolean needReport) {
        this.action = action;
        this.type = type;
        this.content = content;
        this.needReport = needReport;
    }

    /**
     * Leaves content and values null, so generateParams appends neither.
     */
    public HttpReportTask(String action, String type, boolean needReport) {
        this.action = action;
        this.type = type;
        this.needReport = needReport;
    }

    public HttpReportTask(String action, String type, String[] values, boolean needReport) {
        this.action = action;
        this.type = type;
        this.needReport = needReport;
        this.values = values;
    }

    @Override
    public boolean execute() {
        String str;
        try {
            str = generateParams(this.type, this.action, this.content, this.values);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = null;
        }

        // DES 加密参数后再做 Base64 编码
        String tag = EncryptUtils.tag;
        byte[] bytes = str.getBytes();
        byte[] encrypted;
        try {
            // ECB mode with PKCS5 padding pads the plaintext up to a multiple of 8 bytes. For
            // example, a 20-byte query becomes 24 bytes of ciphertext.
            DESKeySpec spec = new DESKeySpec("".getBytes());
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encrypted = cipher.doFinal(bytes);
        } catch (Throwable e) {
            Logger.infoWithTag(tag, e.getMessage());
            encrypted = null;
        }
        String data;
        try {
            // Base64's '+', '/' and '=' are escaped so the query carries them unchanged.
            data = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "UTF-8");
        } catch (Throwable e) {
            Logger.infoWithThrowable(tag, e);
            data = "";
        }

        // The encrypted payload is the only query parameter. If encoding fails, data is empty and
        // the request is still sent.
        String url = "https://s6.stats-report.example/report?data=" + data;
        Logger.debugWithTag("NormalType", "NormalType url :" + url);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request = requestBuilder.build();
        Response response;
        try {
            // Creates the shared client lazily on first use and stores it in HttpClientHolder for
            // later tasks.
            if (HttpClientHolder.getInstance().client == null) {
                HttpClientHolder.getInstance().client = new OkHttpClient.Builder().build();
            }
            response = HttpClientHolder.getInstance().client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        boolean isSuccess;
        // An IOException leaves the response null, which counts as failure.
        if (response != null) {
            isSuccess = response.isSuccessful();
        } else {
            isSuccess = false;
        }

        if (needReport) {
            // For the service action, content is expected to be a yyyy-MM-dd date. If it fails to
            // parse, the current time is used instead.
            if (TextUtils.equals("service", action)) {
                String content = this.content;
                long failedTimestamp;
                // Success stores the event date as the last success time and clears the failure
                // time to 0. Failure stores the event date as the failure time and leaves the
                // success time unchanged.
                if (isSuccess) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        date = format.parse(content);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    PrefsHelper.putLong("sp_report_daily_notify_succ_timestamp", date.getTime(), null);
                    failedTimestamp = 0L;
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        date = format.parse(content);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    failedTimestamp = date.getTime();
                }
                PrefsHelper.putLong("sp_report_daily_notify_failed_timestamp", failedTimestamp, null);
            } else if (TextUtils.equals("app_env", type) && TextUtils.equals("app_version_link", action)) {
                if (!isSuccess) {
                    StringBuilder sb = new StringBuilder();
                    for (String str2 : this.values) {
                        sb.append(str2).append(";");
                    }
                    int len;
                    if ((len = sb.length()) > 0) {
                        PrefsHelper.putString("key_version_cache", sb.substring(0, len - 1), null);
                    }
                } else {
                    PrefsHelper.putString("key_version_cache", "", null);
                }
            } else {
                // Any other action stores a per-action success flag under the prefix followed by
                // the action name.
                PrefsHelper.putBoolean("sp_cache_report_prefix_" + action, isSuccess, null);
            }
        }
        return isSuccess;
    }

    /**
     * Appends each value URL-encoded as UTF-8. Content takes precedence over values, and values
     * are numbered from 1, so {"x","y"} appends 1=x and then 2=y.
     */
    private String generateParams(String type, String action, String content, String[] values) throws UnsupportedEncodingException {
        StringBuilder len = new StringBuilder();
        len.append("action=").append(URLEncoder.encode(action, "UTF-8"));
        len.append("&appver=").append(URLEncoder.encode("105", "UTF-8"));
        len.append("&brand=").append(URLEncoder.encode(android.os.Build.BRAND, "UTF-8"));
        len.append("&channel=").append(URLEncoder.encode("DemoChannel", "UTF-8"));
        len.append("&mid=").append(URLEncoder.encode(AppUtils.getDeviceId(), "UTF-8"));
        len.append("&model=").append(URLEncoder.encode(android.os.Build.MODEL, "UTF-8"));
        len.append("").append(URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
        len.append("&sdk_int=").append(URLEncoder.encode(Build.VERSION.SDK_INT + "", "UTF-8"));
        len.append("&type=").append(URLEncoder.encode(type, "UTF-8"));
        len.append("&area=").append(URLEncoder.encode("apse", "UTF-8"));
        len.append("&lang=").append(URLEncoder.encode(LocaleInfo.language, "UTF-8"));
        len.append("&user_country=").append(URLEncoder.encode(LocaleInfo.country, "UTF-8"));
        len.append("&attribution=").append(URLEncoder.encode(app.util3.AppUtils.getInstallChannel(), "UTF-8"));
        if (!TextUtils.isEmpty(content)) {
            len.append("").append(URLEncoder.encode(content, "UTF-8"));
        } else if (values != null && values.length > 0) {
            int i = 0;
            while (i < this.values.length) {
                len.append("" + (i + 1) + "=").append(URLEncoder.encode(values[i], "UTF-8"));
                i++;
            }
        }
        String extend = null;
        if (!TextUtils.isEmpty(extend)) {
            len.append("&").append(extend);
        }
        return len.toString();
    }


}
