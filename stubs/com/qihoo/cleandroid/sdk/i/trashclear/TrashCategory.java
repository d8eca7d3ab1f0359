// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.trashclear;

import java.util.ArrayList;

/** One junk category of a scan: its entries with their count and total size. */
public class TrashCategory {

    public int id;
    public String desc;
    public int count;
    public long size;
    public ArrayList<TrashInfo> trashInfoList = new ArrayList<>();

    public TrashCategory(int id) {
        this.id = id;
    }
}
