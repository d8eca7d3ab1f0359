// Stand-in for Google Mobile Ads, which can't be had here. The value of a paid event; the stand-in
// never pays one.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract String getCurrencyCode();

    public abstract long getValueMicros();
}
