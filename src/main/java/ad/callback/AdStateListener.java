/*
 * Two-outcome callback that showNativeAd invokes after it renders the ad or gives up.
 */
package ad.callback;

/**
 * Result of showing a native ad in a container.
 */
public interface AdStateListener {
    void onSuccess();

    void onAdFailed();
}
