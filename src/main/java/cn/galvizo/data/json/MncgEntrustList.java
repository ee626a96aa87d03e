/*
 * Parses a list of entrust records. The constructor runs init, which reads success and turns each
 * object in the data array into a MncgEntrustListItem. It then parses the same text a second time
 * to read statusCode. Callers read the results through getCount, getItemAt, isSuccess and
 * getStatus.
 */
package cn.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgEntrustList {
	public static final int STATUS_CLEARING = -2;// 正在清算

	public final static String KEY_SUCCESS = "success";
	public final static String KEY_DATA = "data";
	public final static String KEY_STATUS = "statusCode";

	private boolean mIsSuccess;
	private int mStatus;
	protected MncgEntrustListItem[] datalist;

	/**
	 * init catches every exception. If element i is not an object, datalist keeps its full length,
	 * but the slots from i onward stay null.
	 */
	private void init(String json) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
			if (jsonObject.has(KEY_SUCCESS)) {
				mIsSuccess = jsonObject.getBoolean(KEY_SUCCESS);
			}

			if (jsonObject.has(KEY_DATA)) {
				JSONArray jsonArray = jsonObject.getJSONArray(KEY_DATA);
				if (jsonArray != null) {
					int length = jsonArray.length();
					if (length > 0) {
						datalist = craeteList(length);
						for (int i = 0; i < length; i++) {
							String jsonString = jsonArray.getJSONObject(i)
									.toString();
							datalist[i] = createListItem(jsonString);
						}
					}
				}
			}
		} catch (Exception e) {

		}
	}

	public int getCount() {
		return (datalist == null) ? 0 : datalist.length;
	}

	public MncgEntrustListItem getItemAt(int position) {
		return datalist[position];
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public MncgEntrustList(String json) {
		init(json);

		// This second parse is independent of init and catches only JSONException. So statusCode
		// is still read when the data array fails, and a missing statusCode leaves mStatus 0.
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

			if (jsonObject.has(KEY_STATUS)) {
				mStatus = jsonObject.getInt(KEY_STATUS);
			}
		} catch (JSONException e) {

		}
	}

	public int getStatus() {
		return mStatus;
	}

	protected MncgEntrustListItem createListItem(String json) {
		return new MncgEntrustListItem(json);
	}

	protected MncgEntrustListItem[] craeteList(int length) {
		return new MncgEntrustListItem[length];
	}

	protected ClassLoader getClassLoader() {
		return MncgEntrustListItem.class.getClassLoader();
	}
}
