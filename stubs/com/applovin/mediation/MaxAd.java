// Stand-in for AppLovin MAX, which can't be had here. A served ad; the stand-in never serves one.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
