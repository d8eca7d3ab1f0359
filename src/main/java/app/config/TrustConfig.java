/*
 * Reads trust settings from stored preferences: a signature, a package name with a fixed fallback,
 * and a key. While the preference flag is true, which is its default, the signature comes from the
 * bundled array. When the flag is false, it comes from the running app's first signing
 * certificate.
 */
package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import app.util3.PrefsHelper;
import app.util.log.Logger;

public class TrustConfig {

    public static byte[] defaultSignature = {};

    /**
     * Returns null when package info is missing, when it carries no signatures, or when the lookup
     * throws, so callers must handle null.
     */
    public static byte[] getSignatureBytes(Context context) {
        Logger.infoWithTag("AVLVirusScanner", "云控签名开关：" + PrefsHelper.getBooleanDefault("key_trust_look_included_signature", true));
        if (PrefsHelper.getBooleanDefault("key_trust_look_included_signature", true)) {
            Logger.infoWithTag("AVLVirusScanner", "使用本地默认签名");
            return defaultSignature;
        }
        Logger.infoWithTag("AVLVirusScanner", "");
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 64 is PackageManager.GET_SIGNATURES, which asks the system to fill
            // packageInfo.signatures.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 64);
            if (packageInfo == null) {
                return null;
            }
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length != 0) {
                return signatures[0].toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTrustPackageName() {
        // A null or empty configured name falls back to the built-in default. The preference is
        // read again on every call, so a newly stored name takes effect at once.
        if (TextUtils.isEmpty(getConfiguredPackageName())) {
            Logger.infoWithTag("AVLVirusScanner", "getPkgName: 云控下发包名为空，使用本地默认包名：com.smart.boost");
            return "com.smart.boost";
        }
        Logger.infoWithTag("AVLVirusScanner", "getPkgName: 云控下发包名不为空，使用云控下发包名：" + getConfiguredPackageName());
        return getConfiguredPackageName();
    }

    public static String getTrustKey() {
        // Returns an empty string when no key has been stored.
        return PrefsHelper.getStringDefault("key_trust_included_look_key", "");
    }

    public static String getConfiguredPackageName() {
        return PrefsHelper.getStringDefault("key_trust_look_included_package_name", "");
    }

}
