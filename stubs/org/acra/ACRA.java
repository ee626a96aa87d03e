// Stand-in for the customised ACRA fork (org.acra.ACRA). No crash report is collected or sent
// here: init only reads the @ReportsCrashes configuration of the caller's class and logs it.
package org.acra;

import android.content.Context;
import android.util.Log;

import org.acra.annotation.ReportsCrashes;

public class ACRA {
    public static final String LOG_TAG = "ACRA";
    private static ReportsCrashes config;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        config = context.getClass().getAnnotation(ReportsCrashes.class);
        Log.i(LOG_TAG, "crash reporting not available; mode " + (config == null ? "none" : config.mode()));
    }

    public static ReportsCrashes getConfig() {
        return config;
    }
}
