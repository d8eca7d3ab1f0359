/*
 * Outcome of a permission poll: granted, or gave up waiting.
 */
package permission.transition;

public interface ResultCallback {
    void success();

    void onTimeout();
}
