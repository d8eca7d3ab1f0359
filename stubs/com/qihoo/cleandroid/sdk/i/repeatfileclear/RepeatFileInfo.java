// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.repeatfileclear;

/** One copy of a duplicate file: path is its folder, filename its name. */
public class RepeatFileInfo {

    public String path;
    public String filename;
    public long size;
    public long modifyTime;
    public boolean isSelected;
}
