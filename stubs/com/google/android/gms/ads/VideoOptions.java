// Stand-in for Google Mobile Ads, which can't be had here. Video options of a native request.
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        /**
         * The flag is ignored here; Google Mobile Ads keeps it for the native request's video.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
