/*
 * Single-method callback that receives the placement name of a clicked ad.
 */
package ad.callback;

/**
 * Told the placement of an ad the user clicked.
 */
public interface AdClickListener {
    void onAdClick(String position);
}
