// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.videoclear;

import java.util.List;

/** Video files on the external storage, grouped by the app folder they sit in. */
public interface IVideoClear {

    /** Scans on a background thread and calls back there. */
    void scan(ICallbackVideoScan callback);

    /** The groups of the last scan, largest first, ids 1, 2, ... in that order. */
    List<VideoCategory> getAppVideoList();

    /** Deletes the videos on a background thread; the callback runs on the main thread. */
    void clear(List<VideoInfo> list, ICallbackVideoClear callback);
}
