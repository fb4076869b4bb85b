package com.melnelia.gkenglish.ui.base;

import app.ad.FullScreenAdController;

// 插屏广告回调，不做额外处理
public final class InterstitialListener implements FullScreenAdController.FullScreenAdCallback {
}
