// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.repeatfileclear;

import java.util.List;
import java.util.Map;

/** Duplicate files on the external storage, found by size and MD5. */
public interface IRepeatFileClear {

    boolean isScanning();

    boolean isClearing();

    /** Starts a scan on a background thread; the callback runs on the main thread. */
    void scan(RepeatFileScanParam param, ICallbackRepeatFileScan callback);

    /** The groups of the last scan by MD5. */
    Map<String, RepeatFileGroup> getRepeatFileGroups();

    /** Deletes the files of the list on a background thread; the callback runs on the main thread. */
    void clear(List<RepeatFileInfo> list, ICallbackRepeatFileClear callback);
}
