/*
 * Placement kinds; managers return early unless their adType matches the call.
 */
package ad.type;

public enum AdFormat {
    INSERT,
    NATIVE,
    OPEN_AD
}
