/*
 * Static helpers with no instance state except the shared Random and the cached romName. The Wi-Fi
 * readers fetch WifiManager from the application context on every call and fall back to -1 or an
 * empty string when the manager or its connection info is missing. isRom probes system properties
 * through reflection once, stores the result and afterwards only compares strings. checksum
 * streams a file through MessageDigest and hands the digest to toHexString.
 */
package app.util4;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Random;

/**
 * File, Wi-Fi and ROM helpers.
 */
public class FileUtil {

    private static final Random RANDOM = new Random();

    /**
     * Name of the phone's ROM (MIUI, EMUI, OPPO, VIVO, SMARTISAN, FLYME, or the upper-case
     * manufacturer), found once.
     */
    private static String romName;

    /**
     * A random size from min (inclusive) to max (exclusive), in bytes.
     */
    public static long randomSize(long min, long max) {
        // An empty or inverted range returns min instead of feeding a non-positive span to the
        // formula.
        if (max <= min) {
            return min;
        }
        // nextDouble lies in [0, 1), so the result stays below max: min 100, max 200 and a draw of
        // 0.5 give 150.
        return min + (long) (RANDOM.nextDouble() * (max - min));
    }

    /**
     * Network id of the connected Wi-Fi network, or -1 when there is none.
     */
    public static int getNetworkId(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return info != null ? info.getNetworkId() : -1;
    }

    /**
     * SSID of the connected Wi-Fi network without its quotes, or "" when it is unknown.
     */
    public static String getWifiName(Context context) {
        WifiInfo info = getConnectionInfo(context);
        if (info == null) {
            return "";
        }
        String ssid = info.getSSID();
        // UNKNOWN_SSID is the placeholder the platform gives when the name is unavailable; it is
        // treated like a missing name.
        if (TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // A name in double quotes, such as the nine characters "HomeNet" with its quotes, becomes
        // HomeNet. The length check stops a single quote character, which both starts and ends
        // with a quote, from reaching substring(1, 0), which would throw. Unquoted names pass
        // through unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * True when Wi-Fi is switched on.
     */
    public static boolean isSwitchEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    private static WifiInfo getConnectionInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null ? manager.getConnectionInfo() : null;
    }

    /**
     * True when the phone runs the named ROM, e.g. "EMUI", "OPPO" or "FLYME".
     */
    public static boolean isRom(String name) {
        // Checks run in a fixed order, so a phone that sets several of these properties is named
        // by the first match, and the answer is kept for the process.
        if (romName == null) {
            if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
                romName = "MIUI";
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
                romName = "EMUI";
            } else if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
                romName = "OPPO";
            } else if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
                romName = "VIVO";
            } else if (!TextUtils.isEmpty(getProp("ro.smartisan.version"))) {
                romName = "SMARTISAN";
            } else if (Build.DISPLAY != null && Build.DISPLAY.toUpperCase(Locale.ENGLISH).contains("FLYME")) {
                romName = "FLYME";
            } else {
                romName = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ENGLISH);
            }
        }
        // The comparison is case-sensitive, so callers must pass names in upper case.
        return romName.equals(name);
    }

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isVivo() {
        return isRom("VIVO");
    }

    /**
     * A system property, or "" when it is not set or cannot be read.
     */
    private static String getProp(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure, including its absence, returns an empty string and the ROM checks move on.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Lower-case hex of the bytes, two digits each.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first. Masking after the shift drops the sign bits, so byte -1
            // (0xff) gives ff and 0x0a gives 0a.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Lower-case hex digest of the file's content with the given algorithm (e.g. "MD5"), read in
     * blocks of bufferSize bytes.
     */
    public static String checksum(File file, String algorithm, int bufferSize) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        InputStream in = new FileInputStream(file);
        try {
            // bufferSize must be above zero: a zero-length buffer makes read return 0 forever, and
            // a negative size throws.
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return toHexString(digest.digest());
    }
}
