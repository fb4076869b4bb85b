/*
 * Tracks whether any activity of the app is visible by counting start and stop lifecycle
 * callbacks, and keeps a static list of live activities from their create to their destroy
 * callbacks. Once the tracker is registered with the Application, registered listeners hear
 * onForeground when the started count goes from 0 to 1 and onBackground when it drops back to 0.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Vector;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holder class, so the one shared tracker is created when INSTANCE is first read.
     */
    public static final class InstanceHolder { public static final AppForegroundTracker INSTANCE = new AppForegroundTracker(); }

    // Notified when the first activity starts and when the last one stops
    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    /** Every created and not yet destroyed activity, oldest first (MainApplication.getTopActivity). */
    public static final Vector<Activity> activities = new Vector<>();

    /**
     * Activities started but not yet stopped. Moving between activities starts the new one before
     * stopping the old one, so the count goes 1, 2, 1 and no listener fires.
     */
    public int startedCount = 0;

    public final HashSet<ForegroundListener> listeners = new HashSet<>();

    public void register(ForegroundListener listener) { listeners.add(listener); }

    public void unregister(ForegroundListener listener) { listeners.remove(listener); }

    @Override public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) { activities.add(activity); }

    @Override public void onActivityStarted(@NonNull Activity activity) {
        ++ startedCount;
        if (startedCount == 1) for (ForegroundListener listener : listeners) listener.onForeground();
    }

    @Override public void onActivityResumed(@NonNull Activity activity) { }

    @Override public void onActivityPaused(@NonNull Activity activity) { }

    @Override public void onActivityStopped(@NonNull Activity activity) {
        -- startedCount;
        if (startedCount == 0) for (ForegroundListener listener : listeners) listener.onBackground();
    }

    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }

    @Override public void onActivityDestroyed(@NonNull Activity activity) { activities.remove(activity); }
}
