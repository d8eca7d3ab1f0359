// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.videoclear;

/** Called on the scan's background thread. */
public interface ICallbackVideoScan {

    void onStart();

    /** current of total top folders; path is the folder being scanned. */
    void onProgress(int current, int total, String path);

    /** resultCode 1 when the scan ran to its end, 0 when it could not run. */
    void onFinished(int resultCode);
}
