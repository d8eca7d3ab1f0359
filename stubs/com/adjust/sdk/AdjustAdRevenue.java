// Stand-in for the Adjust attribution SDK: an ad revenue event, dropped by Adjust.trackAdRevenue.
package com.adjust.sdk;

public class AdjustAdRevenue {

    public AdjustAdRevenue(String source) {
    }

    /**
     * Ignores its values, which the real event would carry.
     */
    public void setRevenue(Double revenue, String currency) {
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
    }
}
