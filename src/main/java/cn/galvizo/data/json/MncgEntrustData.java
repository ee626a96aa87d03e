/*
 * Parses an entrust reply made of a success flag, an integer code taken from data, a message and
 * an isExceptionError flag. Each key is optional and is exposed through a getter.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgEntrustData extends CJsonData {

	public final static String KEY_SUCCESS = "success";
	public final static String KEY_DATA = "data";
	public final static String KEY_MESSAGE = "message";
	public final static String KEY_IS_EXCEPTION = "isExceptionError";

	private boolean mIsSuccess;
	private int mCode;
	private String mMessage;
	private boolean mIsException;

	public MncgEntrustData() {
		super();
	}

	/**
	 * Keys are read in the order success, data, message, isExceptionError. A JSONException stops
	 * parsing there, so a data value of "ok" keeps mIsSuccess but leaves the code 0, the message
	 * null and isException false.
	 */
	public MncgEntrustData(String json) {
		super(json);
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			if (jsonObject.has(KEY_SUCCESS)) {
				mIsSuccess = jsonObject.getBoolean(KEY_SUCCESS);
			}

			if (jsonObject.has(KEY_DATA)) {
				mCode = jsonObject.getInt(KEY_DATA);
			}

			if (jsonObject.has(KEY_MESSAGE)) {
				mMessage = jsonObject.getString(KEY_MESSAGE);
			}
			
			if (jsonObject.has(KEY_IS_EXCEPTION)) {
				mIsException = jsonObject.getBoolean(KEY_IS_EXCEPTION);
			}
		} catch (JSONException e) {

		}
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public int getCode() {
		return mCode;
	}

	public String getMessage() {
		return mMessage;
	}

	public boolean isException() {
		return mIsException;
	}

}
