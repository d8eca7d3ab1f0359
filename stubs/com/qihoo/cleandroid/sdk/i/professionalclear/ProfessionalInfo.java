// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.professionalclear;

/** One file of a category. */
public class ProfessionalInfo {

    public String path;
    public long size;
    public boolean isSelected;
}
