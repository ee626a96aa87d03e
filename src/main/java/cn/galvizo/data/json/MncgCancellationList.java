/*
 * Parses a list of cancellable orders. init reads the success flag and turns each object in the
 * data array into a MncgCancellationListItem through the overridable craeteList and
 * createListItem. Callers then read the results with getCount and getItemAt.
 */
package cn.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgCancellationList {

	public final static String KEY_SUCCESS = "success";
	public final static String KEY_DATA = "data";

	private boolean mIsSuccess;
	protected MncgCancellationListItem[] datalist;

	/**
	 * Every exception is swallowed. If element i is not an object, datalist keeps its full length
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
							String jsonString = jsonArray.getJSONObject(i).toString();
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

	/**
	 * There is no bounds check, so position must lie in 0..getCount()-1; when the count is 0 the
	 * array itself is null.
	 */
	public MncgCancellationListItem getItemAt(int position) {
		return datalist[position];
	}

	public boolean isSuccess() {
		return mIsSuccess;
	}

	public MncgCancellationList(String json) {
		init(json);
	}

	protected MncgCancellationListItem createListItem(String json) {
		return new MncgCancellationListItem(json);
	}

	protected MncgCancellationListItem[] craeteList(int length) {
		return new MncgCancellationListItem[length];
	}

	protected ClassLoader getClassLoader() {
		return MncgCancellationListItem.class.getClassLoader();
	}

}
