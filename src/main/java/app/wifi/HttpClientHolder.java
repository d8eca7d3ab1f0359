package app.wifi;

import e.x;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    public volatile static HttpClientHolder instance;

    public x client;

    public HttpClientHolder() {
        x.b_2 builder = new x.b_2();
        builder.x_2 = e.g0.e_2.c("timeout", 5L, TimeUnit.SECONDS);
        builder.z = e.g0.e_2.c("timeout", 5L, TimeUnit.SECONDS);
        builder.u = false;
        builder.t = false;
        builder.a(5L, TimeUnit.SECONDS);
        client = new x(builder);
    }

    /**
     * Double-checked locking: the volatile field publishes the fully built holder, and only the
     * first caller constructs it.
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
