// Stand-in for the Thinkive framework's older "compatible" API (com.android.thinkive.framework.compatible.Parameter): request parameters.
package com.android.thinkive.framework.compatible;

import java.util.LinkedHashMap;
import java.util.Map;

public class Parameter {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void addParameter(String name, String value) {
        params.put(name, value);
    }

    public String getString(String name) {
        return params.get(name);
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(params);
    }
}
