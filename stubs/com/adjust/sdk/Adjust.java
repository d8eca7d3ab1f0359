// Stand-in for the Adjust attribution SDK, which can't be had here. It reports no attribution
// and drops every event.
package com.adjust.sdk;

public class Adjust {

    /** No attribution is known on this device. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    /**
     * Empty here; the real SDK tracks sessions with these.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
