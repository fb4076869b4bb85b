/*
 * Static helpers that report a click event to the analytics agent and pass a service lookup
 * straight to the given Context.
 */
package util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class AppUtil {

    /** Reports a click event to the analytics service. */
    public static void trackClick(Context context, String eventId) {
        // The event carries an empty attribute map, so only its id is reported.
        MobclickAgent.onEventObject(context, eventId, new HashMap<String, Object>());
    }

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }
}
