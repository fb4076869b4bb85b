/*
 * Starts the analytics SDK with the channel read from the common config and registers two share
 * platforms' keys; the static flag makes every later call return at once.
 */
package startup;

import android.content.Context;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * Starts the analytics and share SDKs once, after the privacy consent.
 */
public final class AppInitializer {
    public static boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        String channel = CommonConfigManager.Holder.INSTANCE.getChannel();
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APPID", "YOUR_QQ_APPKEY");
        // The flag is set only after every SDK call has returned, so a call that throws leaves it
        // false and the next init tries again.
        initialized = true;
    }
}
