/*
 * One scan-list row: the SSID shown at once and the result item filled in when the check finishes.
 */
package app.wifi;

public class WifiDetectEntry {

    public String ssid;
    public WifiItem item;
}
