// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.repeatfileclear;

/** Called on the main thread. */
public interface ICallbackRepeatFileScan {

    void onStart();

    /** progress 0..100; message is the file being looked at. */
    void onProgress(int progress, String message);

    void onFoundItem(RepeatFileGroup item);

    /** totalNum is the number of groups found. */
    void onFinished(int totalNum);
}
