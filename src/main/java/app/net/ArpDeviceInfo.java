/*
 * Plain mutable holder that pairs a MAC address with an IP address and prints both for logs.
 */
package app.net;

/**
 * One row of the ARP table: a device's MAC address and the IP address it answers for.
 */
public class ArpDeviceInfo {
    public String mac;
    public String ip;

    public ArpDeviceInfo(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Either field may be null; string concatenation then prints it as null.
        return "ArpDeviceInfo{mac=" + mac + ", ip=" + ip + "}";
    }
}
