package util;

import android.app.Activity;
import android.content.Context;

import com.melnelia.gkenglish.data.CommonConfigManager;

import java.nio.charset.StandardCharsets;

public final class AdLogger {

    /** Bytes read from a data file to text (UTF-8). */
    public static String decode(byte[] bytes) {
        // Always decodes as UTF-8, whatever the device's default charset.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Stores a user property (startup and sign-in buckets) in the prefs file "ad_user_props". */
    public static void saveInt(Context context, String key, int value) {
        // apply() writes to disk in the background. Readers of the same prefs see the value at
        // once.
        context.getSharedPreferences("ad_user_props", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void log(Activity activity, String msg) {
        CommonConfigManager.log(activity, msg);
    }
}
