// Stand-in for the GroMore ad SDK's splash request (com.bytedance.msdk.api.v2.ad.splash.GMAdSlotSplash).
package com.bytedance.msdk.api.v2.ad.splash;

public class GMAdSlotSplash {
    public static class Builder {
        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
