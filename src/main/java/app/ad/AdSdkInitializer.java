/*
 * Starts the ad SDK once per process. It gives the shared CommonConfigManager instance the
 * context, then reads the app id and the debug flag from it. It builds a TTAdConfig from those
 * values and fixed display and download options, and passes it to TTAdSdk.init together with a new
 * SdkInitCallback. The static initialized flag turns every later call into a no-op.
 */
package app.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.melnelia.gkenglish.data.CommonConfigManager;

public final class AdSdkInitializer {

    public static boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            String oaid = CommonConfigManager.oaid;
            CommonConfigManager config = CommonConfigManager.Holder.INSTANCE;
            config.context = context;
            String appId = config.getAppId();
            String appName = "养老金计算器";

            TTAdConfig.Builder builder = new TTAdConfig.
                    Builder().
                    appId(appId).
                    appName(appName).
                    titleBarTheme(1).
                    useTextureView(true).
                    allowShowNotify(true);
            config.context = context;
            boolean debug = config.isDebug();
            TTAdConfig sdkConfig = builder.
                    debug(debug).
                    directDownloadNetworkType(4, 3, 5, 6).
                    supportMultiProcess(false).
                    needClearTaskReset().
                    asyncInit(false).build();
            TTAdSdk.init(context, sdkConfig, new SdkInitCallback());
            // The flag is set only after TTAdSdk.init returns, so if init throws, the next call
            // tries to initialize again.
            initialized = true;
        }
    }
}
