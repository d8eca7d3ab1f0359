// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.utils;

import java.util.Locale;

/** Sizes in bytes as text, 1024 based: "512B", "1.50MB". */
public final class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FormatUtils() {
    }

    public static String formatTrashSize(long size) {
        String[] parts = getFormatSizeSource(size);
        return parts[0] + parts[1];
    }

    /** The number and the unit apart: [0] "1.50", [1] "MB". */
    public static String[] getFormatSizeSource(long size) {
        if (size < 1024) {
            return new String[]{String.valueOf(Math.max(size, 0)), UNITS[0]};
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = String.format(Locale.US, value >= 100 ? "%.0f" : "%.2f", value);
        return new String[]{number, UNITS[unit]};
    }
}
