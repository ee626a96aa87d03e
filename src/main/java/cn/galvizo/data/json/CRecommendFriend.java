/*
 * Reads statusCode, success and isExceptionError from a valid reply into private fields with
 * getters. Each key is read only when present, so absent keys leave 0 or false.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;

/**
 * 推荐好友的返回数据
 * {"statusCode":0,"success":true}
 */
public class CRecommendFriend extends CJsonObject {

	public static final String STATUS_CODE = "statusCode";		
	public static final String SUCCESS = "success";		
	public static final String IS_EXCEPTION_ERROR = "isExceptionError";		

	private int statusCode;
	private boolean success;
	private boolean isExceptionError;

	public int getStatusCode() {
		return statusCode;
	}
	public boolean isSuccess() {
		return success;
	}
	
	public boolean isExceptionError() {
		return isExceptionError;
	}
	public CRecommendFriend(String jsonStr) {
		super(jsonStr);

		if (isValidate()) {
			try {
				if(mJsonObject.has(STATUS_CODE)) {
					statusCode = mJsonObject.getInt(STATUS_CODE);
				}
				// success uses optBoolean, so a value that is not a boolean gives false instead of
				// throwing. statusCode and isExceptionError use the throwing getters, and a bad
				// statusCode skips both reads after it.
				if(mJsonObject.has(SUCCESS)) {
					success = mJsonObject.optBoolean(SUCCESS);
				}
				if(mJsonObject.has(IS_EXCEPTION_ERROR)) {
					isExceptionError = mJsonObject.getBoolean(IS_EXCEPTION_ERROR);
				}
			} catch (JSONException e) {
				System.out.println("CRecommendFriend:" + e.toString());
			}
		}
	}
	@Override
	public void clearData() {

	}
}
