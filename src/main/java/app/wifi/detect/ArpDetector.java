/*
 * Looks for ARP spoofing on the current Wi-Fi subnet. doDetect finds this device's IPv4 address
 * and the DHCP gateway, and fills the shared WifiCache ipList with the other host addresses of
 * that subnet. It sends a UDP packet to port 137 of each one so the kernel resolves them, then
 * parses /proc/net/arp into arpEntries. The risk level is 1 when any MAC appears with two
 * different IPs, otherwise 0.
 */
package app.wifi.detect;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.util3.AppUtils;
import app.util.log.Logger;
import app.net.ArpDeviceInfo;
import app.wifi.UdpSender;
import app.wifi.WifiCache;
import app.wifi.WifiItem;
import wifi.security.result.ArpSpoofWifiItem;

import com.easycleaner.cleaner.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Arp欺骗
 */
public class ArpDetector extends BaseDetector {
    /**
     * Public, and cleared and refilled on each doDetect run with the parsed ARP rows whose MAC is
     * not all zeros.
     */
    public List<ArpDeviceInfo> arpEntries = new ArrayList<>();

    @Override
    public String getSsid() {
        return AppUtils.appContext.getString(R.string.txt_message_fc6_clean_detect_arp);
    }

    @Override
    public WifiItem doDetect() {
        // Creates the shared WifiCache on first use, checking again under the class lock so two
        // threads racing here do not both assign it.
        if (WifiCache.instance == null) {
            synchronized (WifiCache.class) {
                if (WifiCache.instance == null) {
                    WifiCache.instance = new WifiCache();
                }
            }
        }
        WifiCache wifiCache = WifiCache.instance;
        Context context = AppUtils.appContext;

        // last non-loopback IPv4 address of this device
        String localIp = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    // Each match overwrites localIp, so with several interfaces the last one
                    // enumerated wins. On SocketException localIp stays null.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        localIp = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager != null ? wifiManager.getDhcpInfo() : null;
        // gateway as dotted string, DhcpInfo holds it in native byte order
        String gatewayIp = null;
        if (dhcpInfo != null) {
            int gateway = dhcpInfo.gateway;
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                gatewayIp = (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
            } else {
                gatewayIp = (gateway >> 24 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway & 0xff);
            }
        }

        // all other addresses of the subnet
        if (!TextUtils.isEmpty(localIp) && !TextUtils.isEmpty(gatewayIp)) {
            // The list is only rebuilt when both addresses are known; otherwise the list from the
            // previous run is probed again unchanged.
            wifiCache.ipList.clear();
            String prefix = localIp.substring(0, localIp.lastIndexOf(".") + 1);
            for (int i = 1; i < 255; i++) {
                wifiCache.ipList.add(prefix + i);
            }
            wifiCache.ipList.remove(localIp);
            wifiCache.ipList.remove(gatewayIp);
        }

        // send a packet to port 137 of every address so the ARP table gets filled
        UdpSender sender = null;
        // One UdpSender is reused for every target by resetting its address and port. The first
        // IOException stops the remaining sends, and finally closes the sender either way.
        try {
            sender = new UdpSender();
            for (int i = 0; i < wifiCache.ipList.size(); i++) {
                sender.address = wifiCache.ipList.get(i);
                sender.port = 137;
                sender.sendPacket();
            }
        } catch (IOException e) {
            Logger.log(5, null, e.getMessage(), null);
        } finally {
            if (sender != null) {
                sender.close();
            }
        }

        log("更新Arp表完成");
        arpEntries.clear();
        log("读取arp表");
        ArrayList<ArpDeviceInfo> devices = new ArrayList<>();
        // The IP is the text before the first space, and the MAC is the first colon-separated hex
        // run on the line. Rows go into a local list first, so a read error part way through still
        // keeps the rows parsed before it.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            // skip the header line
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String ip = line.substring(0, line.indexOf(" "));
                Matcher matcher = Pattern.compile("((([0-9,A-F,a-f]{1,2}:){1,5})[0-9,A-F,a-f]{1,2})").matcher(line);
                if (matcher.find()) {
                    String mac = matcher.group(1);
                    if (!"00:00:00:00:00:00".equals(mac)) {
                        ArpDeviceInfo device = new ArpDeviceInfo(mac.toUpperCase(Locale.US), ip);
                        devices.add(device);
                        Logger.debugWithTag(null, "Wifi-AprInfo:" + device.toString());
                    }
                }
            }
        } catch (Exception e) {
            Logger.infoWithTag("Wifi-Arp", "读取Arp表异常");
            Logger.error("Wifi-Arp", e.getMessage());
        }
        arpEntries.addAll(devices);
        if (arpEntries.isEmpty()) {
            log("arp表为空");
        }

        int result = 0;
        for (int i = 0; i < arpEntries.size(); i++) {
            for (int j = 0; j < arpEntries.size(); j++) {
                if (j != i && TextUtils.equals(arpEntries.get(j).mac, arpEntries.get(i).mac) && !TextUtils.equals(arpEntries.get(j).ip, arpEntries.get(i).ip)) {
                    result = 1;
                    break;
                }
            }
        }

        return new ArpSpoofWifiItem(result);
    }
}
