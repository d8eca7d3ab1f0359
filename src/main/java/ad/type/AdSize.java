/*
 * Passed to showNativeAd; the MAX native path shown here ignores it.
 */
package ad.type;

/**
 * Native layout size. The ordinal matters: callers treat ordinal 1 as the big layout.
 */
public enum AdSize {
    DEFAULT,
    BIG_NATIVE,
    SMALL_NATIVE
}
