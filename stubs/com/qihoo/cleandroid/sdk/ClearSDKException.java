// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk;

public class ClearSDKException extends Exception {

    public ClearSDKException(String message) {
        super(message);
    }
}
