// Stand-in for Google Mobile Ads, which can't be had here. The media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
