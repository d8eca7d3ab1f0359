/*
 * Two-outcome callback that the managers and their load timeouts invoke once a load settles.
 */
package ad.callback;

/**
 * Result of an ad load: exactly one of the two is called per load that reports back.
 */
public interface AdLoadListener {
    void onSuccess();

    void onAdFailed();
}
