/*
 * Parses a function-description JSON string into a status, an update time and a map from each
 * entry's "key" to its FunctionData. The map is static, so every instance shares it. Each parse
 * whose data array is non-empty clears the map and fills it again, and getFunctionDataMap returns
 * that shared map rather than a copy owned by this object.
 */
package cn.galvizo.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述数据
 */
public class CPFFunctionJsonData extends CJsonData{

    private static final String KEY_STATUS = "status";
    private static final String KEY_UPDATE_TIME = "updatetime";
    private static final String KEY_DATA = "data";
    private static final String KEY_KEY = "key";

    /**
     * A static field shared by all instances and mutable by any code, so a later parse replaces
     * what earlier ones stored.
     */
    public static Map<String, FunctionData> functionDataMap = new HashMap<String, FunctionData>();

    private int status;
    private String updateTime = "";

    /**
     * Any exception is swallowed, leaving status at 0, updateTime at "" and the map possibly only
     * partly filled.
     */
    public CPFFunctionJsonData(String str){
        try {
            JSONObject object = new JSONObject(str);
            if (object.has(KEY_STATUS)) {
                status = object.getInt(KEY_STATUS);
            }

            if (object.has(KEY_UPDATE_TIME)) {
                updateTime = object.getString(KEY_UPDATE_TIME);
            }

            if(object.has(KEY_DATA)){
                JSONArray array = object.getJSONArray(KEY_DATA);
                JSONObject dataJson = null;
                if(array != null && array.length() > 0){

                    FunctionData mFunctionData = null;
                    // Cleared only when the new array has entries, so a missing or empty "data"
                    // keeps the previous map.
                    functionDataMap.clear();

                    for(int i = 0; i < array.length(); i++){
                        dataJson = array.getJSONObject(i);

                        // Entries without "key" are skipped, and for a repeated key the later
                        // entry wins.
                        if(dataJson.has(KEY_KEY)){
                            String key = dataJson.getString(KEY_KEY);
                            mFunctionData = new FunctionData(dataJson.toString());

                            functionDataMap.put(key, mFunctionData);
                        }
                    }
                }
            }
        }catch (Exception ex){}
    }

    public Map<String, FunctionData> getFunctionDataMap(){
        return functionDataMap;
    }

    public int getStatus(){
        return status;
    }

    public String getUpdateTime(){
        return updateTime;
    }
}
