package cn.galvizo.level2.service;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's background services at application start: the timer service, which clears the
 * data cache and updates the stock lists at set times of day and re-arms itself through
 * AlarmManager with the same action.
 */
public final class ServiceInitializer {
    public static final String ACTION_TIMER_SERVICE = "com.galvizo.pf.intent.action.YM_TIMER_SERVICE";

    private ServiceInitializer() {
    }

    public static void init(Context context) {
        Intent timer = new Intent(ACTION_TIMER_SERVICE);
        timer.setPackage(context.getPackageName());
        try {
            context.startService(timer);
        } catch (RuntimeException e) {
            // Background start not allowed (the service is then started by its next alarm).
        }
    }
}
