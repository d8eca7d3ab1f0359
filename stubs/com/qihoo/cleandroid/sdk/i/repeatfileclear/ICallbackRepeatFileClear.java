// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.repeatfileclear;

/** Called on the main thread. */
public interface ICallbackRepeatFileClear {

    void onStart();

    void onProgress(int total, int progress, RepeatFileInfo item);

    /** clearCount is the number of files deleted. */
    void onFinished(int clearCount);
}
