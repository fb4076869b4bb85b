// Stand-in for the GroMore ad SDK's native-ad request (com.bytedance.msdk.api.v2.ad.nativeAd.GMAdSlotNative).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMAdSlotNative {
    public int width;
    public int height;
    public int adCount = 1;

    public static class Builder {
        private final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
