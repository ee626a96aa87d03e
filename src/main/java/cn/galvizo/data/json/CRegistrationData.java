/*
 * Turns a registration reply into success, data, message and statusCode, exposed by getters. The
 * constructor passes the text to the base class and then parses it itself into a fresh JSONObject.
 * A JSONException anywhere leaves the fields read before it and the rest at their defaults.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息
  */
public class CRegistrationData extends CJsonData {
	public static final String KEY_DATA = "data";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_STATUS_CODE = "statusCode";
	
	private boolean success = false;
	private String data;
	private String message;
	/**
	 * Integer rather than int, so getStatusCode returns null when the key was absent or parsing
	 * stopped before it.
	 */
	private Integer statusCode;
	
	public CRegistrationData() {
		super();
	}
	
	public CRegistrationData(String jsonStr) {
		super(jsonStr);
	
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);

			// Read without a has check, so a reply without success throws here. That skips data,
			// message and statusCode and leaves success false.
			success = jsonObject.getBoolean(KEY_SUCCESS);
			if (jsonObject.has(KEY_DATA))
				data = jsonObject.getString(KEY_DATA);
			
			if (jsonObject.has(KEY_MESSAGE))
				message = jsonObject.getString(KEY_MESSAGE);
			if (jsonObject.has(KEY_STATUS_CODE))
				statusCode = jsonObject.getInt(KEY_STATUS_CODE);
			
		}
		catch(JSONException e)
		{
		}

	}
	
	public String getMessage() {
		return message;
	}

	
	public boolean isSuccess() {
		return success;
	}

	public String getData() {
		return data;
	}

	public Integer getStatusCode() {
		return statusCode;
	}
	
}
