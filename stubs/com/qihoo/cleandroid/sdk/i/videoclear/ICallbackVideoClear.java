// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.videoclear;

/** Called on the main thread. */
public interface ICallbackVideoClear {

    void onStart();

    void onProgress(int index, int total, VideoInfo info);

    /** resultCode 1 when every video was deleted, 0 otherwise. */
    void onFinished(int resultCode);
}
