/*
 * Single-method callback keyed by placement id, used for preload chain results.
 */
package ad.callback;

/**
 * Told the placement whose preload chain has reported back.
 */
public interface AdErrorListener {
    void onError(String placementId);
}
