// Stand-in for the Thinkive H5 framework entry (com.android.thinkive.framework.ThinkiveInitializer, vendor SDK no registry serves).
// Gives the framework's main-thread handler; exit() finishes the activities the framework knows of.
package com.android.thinkive.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThinkiveInitializer {
    private static ThinkiveInitializer instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized ThinkiveInitializer getInstance() {
        if (instance == null) {
            instance = new ThinkiveInitializer();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void exit() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
