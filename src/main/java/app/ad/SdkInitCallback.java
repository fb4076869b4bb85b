/*
 * Receives the ad SDK's start result and writes it, with the failure code and message, to the
 * debug log; no other action is taken here.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnelia.gkenglish.data.CommonConfigManager;

/**
 * Logs the result of the ad SDK start.
 */
public final class SdkInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        CommonConfigManager.log(null, "TTAdSdk init success");
    }

    @Override
    public void fail(int code, String msg) {
        CommonConfigManager.log(null, String.format("TTAdSdk init fail[%d][%s]", code, msg));
    }
}
