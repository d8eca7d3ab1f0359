/*
 * Pairs a value with its creation timestamp; isValid needs both a non-null value and an age under
 * VALID_MILLIS.
 */
package ad.model;

import java.util.concurrent.TimeUnit;

/**
 * A loaded ad with the time it was loaded. It is valid for one hour.
 */
public class ExpiringCache<T> {
    public static final long VALID_MILLIS = TimeUnit.HOURS.toMillis(1L);

    public T value;
    public long loadTime;

    public ExpiringCache(T value) {
        this.value = value;
        this.loadTime = System.currentTimeMillis();
    }

    public boolean isValid() {
        // The comparison is strict: an ad loaded 59 minutes ago is valid, and one loaded exactly
        // 60 minutes ago is not.
        return value != null && System.currentTimeMillis() - loadTime < VALID_MILLIS;
    }
}
