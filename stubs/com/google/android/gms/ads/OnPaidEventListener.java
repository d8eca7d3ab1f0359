// Stand-in for Google Mobile Ads, which can't be had here. Receives paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
