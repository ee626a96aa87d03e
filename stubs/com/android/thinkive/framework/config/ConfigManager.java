// Stand-in for the Thinkive H5 framework's configuration (com.android.thinkive.framework.config.ConfigManager, vendor SDK no registry serves).
// The framework's system configuration file is not here: values are those set through
// setSystemConfigValue, else "".
package com.android.thinkive.framework.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static ConfigManager instance;
    private final Map<String, String> systemConfig = new HashMap<>();

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public String getSystemConfigValue(String name) {
        String v = systemConfig.get(name);
        return v == null ? "" : v;
    }

    public void setSystemConfigValue(String name, String value) {
        systemConfig.put(name, value);
    }
}
