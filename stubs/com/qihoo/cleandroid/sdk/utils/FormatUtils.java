// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.utils;

import app.util.FileSizeFormatter;

/** Sizes in bytes as text, as the app's FileSizeFormatter gives them: "512B", "1.50MB". */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String formatTrashSize(long size) {
        String[] parts = getFormatSizeSource(size);
        return parts[0] + parts[1];
    }

    /** The number and the unit apart: [0] "1.50", [1] "MB". */
    public static String[] getFormatSizeSource(long size) {
        return FileSizeFormatter.formatSizeParts(size);
    }
}
