package cn.galvizo;

import android.content.Context;

/**
 * The configuration of the data service (YMDataService.configHelper), one per process, made for
 * the application context.
 */
public class ConfigHelper {

    private static ConfigHelper instance;

    private final Context context;

    private ConfigHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHelper(context);
        }
        return instance;
    }
}
