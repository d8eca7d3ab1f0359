/*
 * Callback reporting whether an action succeeded, with accompanying text.
 */
package app.cleaner.listener;

public interface ActionCallback {
    void onFinish(boolean ret, String info);
}
