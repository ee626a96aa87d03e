/*
 * Parses a reply carrying a "success" flag, a "data" string and a "message" text.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CAnswerPwdData extends CJsonData {

	private String data;
	
	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getData() {
		return data;
	}

	private String message;

	private boolean success = false;

	public static final String KEY_SUCCESS = "success";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DATA = "data";

	
	public CAnswerPwdData(String mContent) {
		super(mContent);
		// Parsing stops at the first JSONException: if "success" is missing or not a boolean, data
		// and message are never read and success stays false.
		try {
			// init Object
			JSONObject obRootData = (JSONObject) new JSONTokener(mContent).nextValue();
			// success
			success = obRootData.getBoolean(KEY_SUCCESS);
			// data
			if (obRootData.has(KEY_DATA)) {
				data = obRootData.getString(KEY_DATA);
			}
			
			// message
			if (obRootData.has(KEY_MESSAGE)) {
				message = obRootData.getString(KEY_MESSAGE);
			}
		} catch (JSONException e) {

		} finally {

		}
	}
	
	/**
	 * Leaves success false and data and message null.
	 */
	public CAnswerPwdData() {
	}
}
