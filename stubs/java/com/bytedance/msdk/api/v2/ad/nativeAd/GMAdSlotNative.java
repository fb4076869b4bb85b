// Stand-in for the GroMore ad SDK's native-ad request (com.bytedance.msdk.api.v2.ad.nativeAd.GMAdSlotNative).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMAdSlotNative {
    public static class Builder {
        public Builder setAdCount(int count) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
