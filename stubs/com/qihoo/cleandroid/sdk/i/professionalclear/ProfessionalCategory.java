// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.professionalclear;

import java.util.ArrayList;

/**
 * One kind of an app's files (images, videos, voice notes...). clearType 1: files are picked one
 * by one; 2: the category is cleared whole. viewType 1 image, 2 video, 3 voice, 4 other file.
 * descID names the kind (the app maps it to an icon and title); desc is its English name.
 */
public class ProfessionalCategory {

    public int categoryID;
    public int descID;
    public String desc;
    public int clearType;
    public int viewType;
    public int count;
    public long size;
    public boolean isSelected;
    public ArrayList<ProfessionalInfo> professionalInfoList = new ArrayList<>();
}
