package com.melnelia.gkenglish.ui.base;

import sdk.InterstitialAdLoader;

// 插屏广告回调，不做额外处理
public final class InterstitialListener implements InterstitialAdLoader.Listener {
}
