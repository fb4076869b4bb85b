// Stand-in for the GroMore ad SDK's native-ad view ids (com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public int layoutId;
    public int titleId;
    public int sourceId;
    public int descriptionTextId;
    public int mediaViewId;
    public int callToActionId;
    public int logoLayoutId;
    public int iconImageId;

    public static class Builder {
        private final GMViewBinder binder = new GMViewBinder();

        public Builder(int layoutId) {
            binder.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder sourceId(int id) {
            binder.sourceId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public GMViewBinder build() {
            return binder;
        }
    }
}
