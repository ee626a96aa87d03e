/*
 * Wraps a captcha reply: reads the "success" flag, hands the value under "data" to CCatpchaEntity
 * as JSON text to be parsed again, and reads "message".
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CCatpchaEntityData extends CJsonData
{

    private CCatpchaEntity data;
    
    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public CCatpchaEntity getData() {
        return data;
    }

    private String message;

    private boolean success = false;

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DATA = "data";

    
    public CCatpchaEntityData(String mContent) {
        super(mContent);
        // "success" is read first, so when it is missing or not a boolean the exception skips both
        // data and message, leaving success false and data null.
        try {
            // init Object
            JSONObject obRootData = (JSONObject) new JSONTokener(mContent).nextValue();
            // success
            success = obRootData.getBoolean(KEY_SUCCESS);
            // data
            if (obRootData.has(KEY_DATA)) {
                // getData stays null when "data" is absent, so callers must check before use.
                data = new CCatpchaEntity(obRootData.getString(KEY_DATA));                
            }
            
            // message
            if (obRootData.has(KEY_MESSAGE)) {
                message = obRootData.getString(KEY_MESSAGE);
            }
        } catch (JSONException e) {

        } finally {

        }
    }
    
    public CCatpchaEntityData() {
    }
}
