/*
 * Tracks the app's activities through one Application lifecycle callback that registerLifecycle
 * installs, counting created, started and resumed activities and remembering the most recently
 * started or resumed one. The started count drives the foreground state. The start that lifts it
 * from zero sets inForeground and posts a ForegroundEvent on EventBus. The stop that brings it
 * back to zero clears the flag and posts a BackgroundEvent. The shared instance must be registered
 * with the Application before its fields mean anything, and registering it twice would double
 * every count.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.galvizo.utils.EventBus;

public class ActivityTracker {
    /**
     * The single shared tracker; other classes read currentActivity and inForeground from it.
     */
    public static ActivityTracker instance = new ActivityTracker();
    public boolean inForeground;
    public Activity currentActivity;
    private int resumedCount;
    private int aliveCount;
    private int startedCount;

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                aliveCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The current activity is set before the zero check, so listeners of
                // ForegroundEvent already see the new activity.
                currentActivity = activity;
                if (startedCount == 0) {
                    inForeground = true;
                    EventBus.instance.post(new ForegroundEvent());
                }
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (currentActivity != activity) {
                    currentActivity = activity;
                }
                resumedCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCount--;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Clears the activity only if it is still the current one: when A opens B, B
                // starts before A stops, so A's stop must not wipe out B.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                startedCount--;
                // Example: with two started activities, one stop leaves 1 and posts nothing; the
                // next stop reaches 0 and posts BackgroundEvent.
                if (startedCount == 0) {
                    inForeground = false;
                    EventBus.instance.post(new BackgroundEvent());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                aliveCount--;
            }
        });
    }

    public static class ForegroundEvent {
    }

    public static class BackgroundEvent {
    }
}
