/*
 * Parses a cancel-watch reply made of a top-level success flag and message, plus a nested data
 * object whose state flag and totalFans value are copied out. Parsing is done once in the string
 * constructor; the getters only return stored values.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgCancelWatchData extends CJsonData {

	public final static String KEY_SUCCESS = "success";
	public final static String KEY_DATA = "data";
	public final static String KEY_RESULT = "state";
	public final static String KEY_TOTAL_FANS = "totalFans";
	public final static String KEY_TOTAL_WATCH = "totalWatch";
	public final static String KEY_MESSAGE = "message";

	private boolean mSuccess;
	private boolean mOk;
	private String mTotalFans;
	private String mMessage;

	public MncgCancelWatchData() {
		super();
	}

	public MncgCancelWatchData(String json) {
		super(json);
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			if (jsonObject.has(MncgCancelWatchData.KEY_SUCCESS)) {
				mSuccess = jsonObject
						.getBoolean(MncgCancelWatchData.KEY_SUCCESS);
			}

			// state and totalFans are taken only from inside data, never from the top level. If
			// data is not a JSON object, getJSONObject throws and the catch leaves mOk false and
			// mTotalFans null. The message is then not read either, because it comes after data.
			if (jsonObject.has(MncgCancelWatchData.KEY_DATA)) {
				JSONObject dataJSONObject = jsonObject
						.getJSONObject(MncgCancelWatchData.KEY_DATA);
				if (dataJSONObject != null) {
					if (dataJSONObject
							.has(MncgCancelWatchData.KEY_RESULT)) {
						mOk = dataJSONObject
								.getBoolean(MncgCancelWatchData.KEY_RESULT);
					}

					if (dataJSONObject
							.has(MncgCancelWatchData.KEY_TOTAL_FANS)) {
						mTotalFans = dataJSONObject
								.getString(MncgCancelWatchData.KEY_TOTAL_FANS);
					}
				}
			}

			if (jsonObject.has(MncgCancelWatchData.KEY_MESSAGE)) {
				mMessage = jsonObject
						.getString(MncgCancelWatchData.KEY_MESSAGE);
			}
		} catch (JSONException e) {

		}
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
