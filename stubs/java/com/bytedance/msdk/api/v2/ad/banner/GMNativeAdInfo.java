// Stand-in for the GroMore ad SDK's loaded native ad (com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo);
// the stand-in never loads one.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public interface GMNativeAdInfo {
    boolean hasDislike();

    GMAdDislike getDislikeDialog(Activity activity);

    TTNativeAdAppInfo getNativeAdAppInfo();

    void registerView(Activity activity, ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder);

    String getTitle();

    String getDescription();

    String getSource();

    String getIconUrl();

    int getInteractionType();

    String getActionText();

    void setNativeAdListener(GMNativeAdListener listener);

    void setVideoListener(GMVideoListener listener);
}
