// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i.professionalclear;

/** An installed app whose own files the professional clean knows. */
public class ProfessionalApp {

    public String packageName;

    public ProfessionalApp(String packageName) {
        this.packageName = packageName;
    }
}
