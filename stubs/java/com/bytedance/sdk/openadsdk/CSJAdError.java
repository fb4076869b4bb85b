// Stand-in for the Pangle (CSJ) ad SDK's load error (com.bytedance.sdk.openadsdk.CSJAdError).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    /**
     * The code is dropped here, unlike the SDK's CSJAdError, which keeps it.
     */
    public CSJAdError(int code, String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
