// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.videoclear;

/** One video file. path and playPath are the file; iconPath is what its thumbnail loads from. */
public class VideoInfo {

    public String title;
    public String path;
    public String playPath;
    public String iconPath;
    public long size;
    /** Milliseconds; 0 when not known. */
    public long duration;
    public boolean isSelected;
}
