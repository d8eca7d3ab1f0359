// Stand-in for AppLovin MAX, which can't be had here. Which layout and views a native ad is rendered
// into; the stand-in never renders one, so it keeps none of them.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {

    public static class Builder {
        public Builder(int layoutResourceId) {
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder();
        }
    }
}
