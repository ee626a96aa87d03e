/*
 * Parses a news list response into a status, update time, paging markers and a list of ZXGNewsData
 * items, keeping the raw source string for later retrieval. Each element of the data array is
 * turned back into text and handed to ZXGNewsData, which parses and formats it on its own.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZXGNewsJsonData extends CJsonData {

	private static final String KEY_STATUS = "status";
	private static final String KEY_UPDATE = "updatetime";
	private static final String KEY_HASNEXT = "hasNextPage";
	private static final String KEY_LASTID = "lastid";
	private static final String KEY_TOPID = "topid";
	private static final String KEY_DATA = "data";

	/**
	 * Defaults to 0 when the key is absent.
	 */
	private int status;
	private String updatetime;
	private boolean hasNextPage;
	private String lastid;
	private String topid;

	private ArrayList<ZXGNewsData> mNewsData = new ArrayList<ZXGNewsData>();

	private String souceValue = "";

	public ZXGNewsJsonData(String souceValue) {
		super(souceValue);
		this.souceValue = souceValue;
		// All keys share one try, so an exception stops later keys, and any news items added
		// before it remain.
		try {
			JSONObject dataObject = new JSONObject(souceValue);
			if (dataObject.has(KEY_STATUS)) {
				status = dataObject.getInt(KEY_STATUS);
			}
			if (dataObject.has(KEY_HASNEXT)) {
				hasNextPage = dataObject.getBoolean(KEY_HASNEXT);
			}
			if (dataObject.has(KEY_UPDATE)) {
				updatetime = dataObject.getString(KEY_UPDATE);
			}
			if (dataObject.has(KEY_LASTID)) {
				lastid = dataObject.getString(KEY_LASTID);
			}
			if (dataObject.has(KEY_TOPID)) {
				topid = dataObject.getString(KEY_TOPID);
			}
			if (dataObject.has(KEY_DATA)) {
				JSONArray dataSource = dataObject.getJSONArray(KEY_DATA);
				if (dataSource != null) {
					mNewsData.clear();
					for (int i = 0; i < dataSource.length(); i++) {
						// An element that is not an object still yields an item, because
						// ZXGNewsData catches its own parse failure and leaves its fields null.
						mNewsData.add(new ZXGNewsData(dataSource.get(i)
								.toString()));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the hasNextPage
	 */
	public boolean isHasNextPage() {
		return hasNextPage;
	}

	/**
	 * @return the updatetime
	 */
	public String getUpdatetime() {
		return updatetime;
	}

	/**
	 * @return the lastid
	 */
	public String getLastid() {
		return lastid;
	}

	/**
	 * @return the topid
	 */
	public String getTopid() {
		return topid;
	}

	/**
	 * @return the mNewsData
	 */
	public ArrayList<ZXGNewsData> getmNewsData() {
		// Returns the list itself, not a copy.
		return mNewsData;
	}

	/**
	 * @return the souceValue
	 */
	public String getSouceValue() {
		return souceValue;
	}
}
