/*
 * Turns a reply with status, updatetime and message into private fields exposed through getters.
 * The JSON constructor reads them right after passing the text to the base class. Missing keys
 * leave status at 0 and the strings null. A JSONException leaves whatever was read before it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 获取手机号密码
 */
public class CPasswordPhoneData extends CJsonData {

	public static final String KEY_MESSAGE = "message";
	public static final String KEY_STATUS = "status";
	public static final String KEY_UPDATETIME = "updatetime";
	
	private String message;
	private String updatetime;
	private int status;
	
	public CPasswordPhoneData() {
		super();
	}
	
	public CPasswordPhoneData(String jsonStr) {
		super(jsonStr);
		
		JSONObject jsonObject = null;
		JSONTokener parser = null;
		try {
			parser = new JSONTokener(jsonStr);
			// The cast needs the top-level value to be a JSON object.
			jsonObject = (JSONObject) parser.nextValue();
		
			if (jsonObject.has(KEY_STATUS))
				status = jsonObject.getInt(KEY_STATUS);

			if (jsonObject.has(KEY_UPDATETIME))
				updatetime = jsonObject.getString(KEY_UPDATETIME);

			if (jsonObject.has(KEY_MESSAGE))
				message = jsonObject.getString(KEY_MESSAGE);
		}
		catch(JSONException e)
		{
		}
	}
	
	public String getMessage() {
		return message;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public int getStatus() {
		return status;
	}
}
