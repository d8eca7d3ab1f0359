// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i;

public interface IUpdate {

    /** Returns 1 when new rule data was taken in, 0 when there was none. */
    int doUpdate();
}
