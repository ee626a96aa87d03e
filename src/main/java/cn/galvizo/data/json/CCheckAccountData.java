/*
 * Parses an account check reply into a success flag, a boolean "data" result, a message, an
 * "isExceptionError" flag and a password reset type. Keys are read in a fixed order and the first
 * JSONException ends parsing, keeping the values set so far.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;

public class CCheckAccountData extends CJsonData {

	private String message;

	private boolean success = false;
	
	private boolean data = false;
	
	private boolean isExceptionError = false;	//仅在异常的情况下返回
	
	/**
	 * Keeps 0 only when the content cannot be parsed at all; parsed content without "type" gets 3
	 * instead.
	 */
	private int pwdResetType = PWD_RESET_TYPE_MANUALLY;
	
	public static final String KEY_DATA = "data";
	
	public static final String KEY_EXCEPTION_ERROR = "isExceptionError";
	
	public static final String KEY_SUCCESS = "success";
	public static final String KEY_MESSAGE = "message";
	private static final String KEY_PWD_RESET_TYPE = "type";
	
	public static final int PWD_RESET_TYPE_MANUALLY = 0;
	public static final int PWD_RESET_TYPE_MOBILE = 1;
	public static final int PWD_RESET_TYPE_EMAIL = 2;
	public static final int PWD_RESET_TYPE_QUESTION = 3;
	

	public CCheckAccountData(String mContent) {
		super(mContent);
		try {
			// init Object
			JSONObject obRootData = new JSONObject(mContent);
			
			// Read before "success", so the reset type is kept even when "success" is missing and
			// the rest is skipped.
			pwdResetType = obRootData.optInt(KEY_PWD_RESET_TYPE, PWD_RESET_TYPE_QUESTION);
			
			// success
			success = obRootData.getBoolean(KEY_SUCCESS);
			// data
			if (obRootData.has(KEY_DATA)) {
				// Stays false when the key is absent.
				data = obRootData.getBoolean(KEY_DATA);
			}
			
			// message
			if (obRootData.has(KEY_MESSAGE)) {
				message = obRootData.getString(KEY_MESSAGE);
			}
			
			if (obRootData.has(KEY_EXCEPTION_ERROR)) {
				isExceptionError = obRootData.getBoolean(KEY_EXCEPTION_ERROR);
			}
			
		} catch (JSONException e) {

		} finally {

		}
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isData() {
		return data;
	}

	public boolean isExceptionError() {
		return isExceptionError;
	}
	
	public int getPwdResetType() {
		return pwdResetType;
	}
}
