// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.repeatfileclear;

/** Cache settings of a duplicate scan. This engine keeps no cache between scans; each scan walks the storage. */
public class RepeatFileScanParam {

    private long cacheExpireTime;
    private long cacheOccurTime;

    public void setScanUseCache(boolean useCache) {
    }

    public long getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(long time) {
        cacheExpireTime = time;
    }

    public long getCacheOccurTime() {
        return cacheOccurTime;
    }

    public void setCacheOccurTime(long time) {
        cacheOccurTime = time;
    }
}
