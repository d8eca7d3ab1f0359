/*
 * One queued Wi-Fi check: the worker thread asks for its result item, and the list shows its SSID.
 */
package app.wifi;

public interface WifiCheckTask {
    WifiItem getItem();

    String getSsid();
}
