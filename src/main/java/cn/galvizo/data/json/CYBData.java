/*
 * Parses a paged response into three groups: header numbers, a list of items, and paging fields
 * (status, message, update time, top and last ids, next-page flag). An object is built either from
 * the string or empty and filled later through initObject. getItemCount and getItemAt then read
 * the parsed items, and clearData drops them. Every key is optional except the five inside each
 * list item.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CYBData extends CJsonObject {
	private int mKanhao;
	private int mKandan;
	private float mForecastThis;
	private float mForecastNext;

	/**
	 * Holds only the list items that parsed completely. It is null when no item was parsed from an
	 * empty list or after clearData runs.
	 */
	private CYBInfoItem[] mInfoItems;

	private int mStatus;
	private String mMessage;
	private String mUpdateTime;
	private String mTopId;
	private String mLastId;
	private boolean mHasNextPage;

	private static final String KEY_DATA = "data";
	private static final String KEY_HEADER = "header";
	private static final String KEY_KANHAO = "kanhao";
	private static final String KEY_KANDAN = "kandan";
	private static final String KEY_FT = "forecastthis";
	private static final String KEY_FN = "forecastnext";
	private static final String KEY_LIST = "list";
	private static final String KEY_ID = "id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_DATETIME = "datetime";
	private static final String KEY_URL = "url";
	private static final String KEY_TAG = "tag";
	private static final String KEY_STATUS = "status";
	private static final String KEY_MESSAGE = "message";
	private static final String KEY_UPDATE_TIME = "updateTime";
	private static final String KEY_TOP_ID = "topid";
	private static final String KEY_LAST_ID = "lastid";
	private static final String KEY_HAS_NEXT_PAGE = "hasNextPage";

	public CYBData(String response) {
	    super(response);
    }
	
	public CYBData() {
		super();
    }
	
	public void initObject(String response) {
		super.initObject(response);
		// Fields are not reset first. On invalid input, or when a key is absent, a reused object
		// keeps the values from an earlier call, including its old items.
		if (!isValidate())
			return;

		// Any exception ends parsing silently. A list item missing a required key is skipped and
		// does not stop the rest of the parse.
		try {
			if (mJsonObject.has(KEY_DATA)) {
				JSONObject dataJSONObject = mJsonObject.getJSONObject(KEY_DATA);

				if (dataJSONObject.has(KEY_HEADER)) {
					JSONObject headerJsonObject = dataJSONObject
							.getJSONObject(KEY_HEADER);

					if (headerJsonObject.has(KEY_KANHAO)) {
						mKanhao = headerJsonObject.getInt(KEY_KANHAO);
					}

					if (headerJsonObject.has(KEY_KANDAN)) {
						mKandan = headerJsonObject.getInt(KEY_KANDAN);
					}

					if (headerJsonObject.has(KEY_FT)) {
						// The JSON number is read as a double and narrowed to float, so precision
						// beyond float range is lost.
						mForecastThis = (float) headerJsonObject.getDouble(KEY_FT);
					}

					if (headerJsonObject.has(KEY_FN)) {
						mForecastNext = (float) headerJsonObject.getDouble(KEY_FN);
					}
				}

				if (dataJSONObject.has(KEY_LIST)) {
					JSONArray listJsonArray = dataJSONObject
							.getJSONArray(KEY_LIST);

					int length = listJsonArray.length();
					if (length > 0) {
						// The array is sized for every entry and then trimmed. With 4 entries, one
						// of them missing url, count ends at 3 and copyOf returns a 3-element
						// array.
						CYBInfoItem[] items = new CYBInfoItem[length];
						int count = 0;

						for (int i = 0; i < length; i++) {
							try {
								JSONObject itemJsonObject = listJsonArray
										.getJSONObject(i);

								CYBInfoItem infoItem = new CYBInfoItem();
								// Unlike the header, all five item keys are required. An item
								// missing one is skipped, so the array holds only complete items.
								infoItem.id = itemJsonObject.getString(KEY_ID);
								infoItem.title = itemJsonObject
										.getString(KEY_TITLE);
								infoItem.datetime = itemJsonObject
										.getString(KEY_DATETIME);
								infoItem.url = itemJsonObject.getString(KEY_URL);
								infoItem.tag = itemJsonObject.getString(KEY_TAG);

								items[count++] = infoItem;
							} catch (JSONException e) {
							}
						}
						mInfoItems = Arrays.copyOf(items, count);
					} else {
						// An empty list yields null, not a zero-length array. getItemCount returns
						// 0 in both cases.
						mInfoItems = null;
					}
				}
			}

			// These top-level fields are read after the data block. An exception in the header or
			// list array, outside the per-item catch, reaches the outer catch and skips all of
			// them.
			if (mJsonObject.has(KEY_STATUS)) {
				mStatus = mJsonObject.getInt(KEY_STATUS);
			}

			if (mJsonObject.has(KEY_MESSAGE)) {
				mMessage = mJsonObject.getString(KEY_MESSAGE);
			}

			if (mJsonObject.has(KEY_UPDATE_TIME)) {
				mUpdateTime = mJsonObject.getString(KEY_UPDATE_TIME);
			}

			if (mJsonObject.has(KEY_TOP_ID)) {
				mTopId = mJsonObject.getString(KEY_TOP_ID);
			}

			if (mJsonObject.has(KEY_LAST_ID)) {
				mLastId = mJsonObject.getString(KEY_LAST_ID);
			}

			if (mJsonObject.has(KEY_HAS_NEXT_PAGE)) {
				mHasNextPage = mJsonObject.getBoolean(KEY_HAS_NEXT_PAGE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void clearData() {
		mInfoItems = null;
	}

	public int getKanhao() {
		return mKanhao;
	}

	public int getKandan() {
		return mKandan;
	}

	public float getForecastThis() {
		return mForecastThis;
	}

	public float getForecastNext() {
		return mForecastNext;
	}

	public String getTopId() {
		return mTopId;
	}

	public String getLastId() {
		return mLastId;
	}

	public boolean hasNextPage() {
		return mHasNextPage;
	}

	public String getUpdateTime() {
		return mUpdateTime;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getMessage() {
		return mMessage;
	}

	public int getItemCount() {
		// Returns 0 when mInfoItems is null, so callers can loop without a null check.
		return (mInfoItems != null ? mInfoItems.length : 0);
	}

	/**
	 * The index must lie in 0 to getItemCount() - 1. When no items are held the array is null and
	 * any call throws NullPointerException.
	 */
	public CYBInfoItem getItemAt(int index) {
		return mInfoItems[index];
	}

	/**
	 * A plain holder that initObject fills field by field. It is only stored once all five fields
	 * have been read.
	 */
	public static class CYBInfoItem {
		public String id;
		public String title;
		public String datetime;
		public String url;
		public String tag;
	}
}
