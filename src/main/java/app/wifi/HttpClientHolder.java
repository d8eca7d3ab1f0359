/*
 * Holds one lazily built OkHttp client for the process, with 5-second connect, read and write
 * timeouts and redirects not followed, so a 3xx response comes back to the caller as is.
 */
package app.wifi;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public volatile static HttpClientHolder instance;

    public OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(5L, TimeUnit.SECONDS);
        builder.writeTimeout(5L, TimeUnit.SECONDS);
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        builder.connectTimeout(5L, TimeUnit.SECONDS);
        client = builder.build();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * holder; the lock taken is the WifiCache class object.
     */
    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (WifiCache.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

}
