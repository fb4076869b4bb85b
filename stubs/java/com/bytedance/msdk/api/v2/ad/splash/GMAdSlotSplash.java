// Stand-in for the GroMore ad SDK's splash request (com.bytedance.msdk.api.v2.ad.splash.GMAdSlotSplash).
package com.bytedance.msdk.api.v2.ad.splash;

public class GMAdSlotSplash {
    public int width;
    public int height;
    public int timeOut;

    public static class Builder {
        private final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
