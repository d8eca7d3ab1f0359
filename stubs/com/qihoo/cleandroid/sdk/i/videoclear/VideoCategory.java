// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.videoclear;

import java.util.ArrayList;
import java.util.List;

/** The videos of one app folder; name is the app's name, or the folder's. */
public class VideoCategory {

    public int id;
    public String name;
    public boolean isAllSelected;
    public long totalSize;
    public int totalCount;
    public long selectedSize;
    public int selectedCount;
    public List<VideoInfo> videoList = new ArrayList<>();
}
