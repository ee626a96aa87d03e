/*
 * Parses a fund reset reply made of a top-level success flag, a boolean data result exposed as
 * isOk, and a message.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgFundResetData extends CJsonData {

	public final static String KEY_SUCCESS = "success";
	public final static String KEY_DATA = "data";
	public final static String KEY_MESSAGE = "message";

	private boolean mSuccess;
	private boolean mOk;
	private String mMessage;

	public MncgFundResetData() {
		super();
	}

	/**
	 * Keys are read in the order success, data, message, and each missing key keeps its default. A
	 * JSONException stops parsing, for example when data holds an object instead of a boolean. mOk
	 * then stays false and mMessage null, while success stays as read.
	 */
	public MncgFundResetData(String json) {
		super(json);
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			if (jsonObject.has(MncgFundResetData.KEY_SUCCESS)) {
				mSuccess = jsonObject.getBoolean(MncgFundResetData.KEY_SUCCESS);
			}

			if (jsonObject.has(MncgFundResetData.KEY_DATA)) {
				mOk = jsonObject.getBoolean(MncgFundResetData.KEY_DATA);
			}

			if (jsonObject.has(MncgFundResetData.KEY_MESSAGE)) {
				mMessage = jsonObject.getString(MncgFundResetData.KEY_MESSAGE);
			}
		} catch (JSONException e) {

		}
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isOk() {
		return mOk;
	}

	public String getMessage() {
		return mMessage;
	}

}
