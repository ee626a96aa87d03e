/*
 * Parses a function-list response and stores each "data" element that has a "key" in the static
 * entries map, keyed by that value and wrapped in a FunctionEntry. Because entries is static, all
 * instances share one map.
 */
package com.galvizo.data.json;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPFFunctionJsonData extends CJsonData {
    private int status;
    private String updateTime = "";
    /**
     * The map is cleared only when a non-empty "data" array arrives, so an empty or missing array
     * keeps the previous entries.
     */
    public static Map<String,FunctionEntry> entries = new HashMap<String,FunctionEntry>();
    public CPFFunctionJsonData(String jsonData) {
        try {
            JSONObject jobj = new JSONObject(jsonData);
            if(jobj.has("status")){
                status = jobj.getInt("status");
            }
            if(jobj.has("updatetime")){
                updateTime = jobj.getString("updatetime");
            }
            if(jobj.has("data")){
                JSONArray  jsonarray = jobj.getJSONArray("data");
                int len = jsonarray.length();
                if(len>0){
                    // After this clear, an exception partway through leaves only the items added
                    // before it; for duplicate keys, the later item wins.
                    entries.clear();
                    for (int i = 0; i < len; i++) {
                        JSONObject item=jsonarray.getJSONObject(i);
                        if(item.has("key")){
                            String key = item.getString("key");
                            FunctionEntry value = new FunctionEntry(item.toString());
                            entries.put(key, value);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
    }

}
