/*
 * Reads the result of an add-watch request. The top level holds a success flag and a message.
 * Inside data are a state flag and a total fan count, kept as text. Fields stay false or null when
 * their keys are absent, and a JSON error ends parsing silently.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgAddWatchData extends CJsonData {

    /**
     * Read from the response but not exposed by any getter here. isOk reports data.state instead.
     */
    private boolean mSuccess;
    private boolean mOk;
    private String mTotalFans;
    private String mMessage;

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_RESULT = "state";
    public static final String KEY_TOTAL_FANS = "totalFans";
    public static final String KEY_TOTAL_WATCH = "totalWatch";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DATA = "data";

    public MncgAddWatchData(String response) {
        super(response);
        try {
            Object json = new JSONTokener(response).nextValue();
            JSONObject obj = (JSONObject) json;

            if (obj.has(KEY_SUCCESS)) {
                mSuccess = obj.getBoolean(KEY_SUCCESS);
            }
            // The message is read after data, so a malformed data object throws first and the
            // message stays null.
            if (obj.has(KEY_DATA)) {
                JSONObject objData = obj.getJSONObject(KEY_DATA);
                if (objData != null) {
                    if (objData.has(KEY_RESULT)) {
                        // A non-boolean state throws, which also skips the fan count and the
                        // message.
                        mOk = objData.getBoolean(KEY_RESULT);
                    }

                    if (objData.has(KEY_TOTAL_FANS)) {
                        mTotalFans = objData.getString(KEY_TOTAL_FANS);
                    }
                }
            }
            if (obj.has(KEY_MESSAGE)) {
                mMessage = obj.getString(KEY_MESSAGE);
            }
        } catch (JSONException e) {
        }
    }

    public MncgAddWatchData() {
        super();
    }

    public boolean isOk() {
        return mOk;
    }

    public String getTotalFans() {
        return mTotalFans;
    }

    public String getMessage() {
        return mMessage;
    }
}
