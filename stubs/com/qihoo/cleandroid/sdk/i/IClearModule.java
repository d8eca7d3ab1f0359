// Replacement for the clean engine (com.qihoo.cleandroid.sdk), which can't be had here. Written
// from the app's calls; it works on the device's external storage and installed packages.
package com.qihoo.cleandroid.sdk.i;

/** Engine-wide option switches, for example "app_system_cache_switch" = "1". */
public interface IClearModule {

    void setOption(String name, String value);
}
