/*
 * Parses one page of a JSON response: status, hasNextPage, updatetime, lastid and topid, plus a
 * "data" array that becomes YiDongItemData objects in array order. Each key is read only if it is
 * present. The raw source text is kept and can be read back through getSouceValue.
 */
package cn.galvizo.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 异动返回的数据
 */
public class YiDongJsonData extends CJsonData {
	/**
	 * 返回的状态码
	 */
	private static final String KEY_STATUS = "status";

	/**
	 * 当前页是否还有下一页
	 */
	private static final String KEY_HASNEXT = "hasNextPage";

	/**
	 * 最新要闻的时间
	 */
	private static final String KEY_UPDATE = "updatetime";

	/**
	 * 当前页要闻最后一条的id
	 */
	private static final String KEY_LASTID = "lastid";

	/**
	 * 当前页要闻第一条的id
	 */
	private static final String KEY_TOPID = "topid";

	/**
	 * 当前的异动数据
	 */
	private static final String KEY_DATA = "data";

	/**
	 * 异动的数据
	 */
	private ArrayList<YiDongItemData> mYiDongData = new ArrayList<YiDongItemData>();

	/**
	 * Stays 0 when the key is absent or parsing fails before it is read; hasNextPage likewise
	 * stays false.
	 */
	private int status;

	private boolean hasNextPage;

	private String updatetime;

	private String lastid;

	private String topid;

	/**
	 * 数据源
	 */
	private String souceValue = "";

	public YiDongJsonData(String source) {
		super(source);
		// Stored before parsing, so the raw text is kept even when parsing fails.
		souceValue = source;

		try {
			JSONObject jsonObject = new JSONObject(source);

			if (jsonObject.has(KEY_STATUS)) {
				this.status = jsonObject.getInt(KEY_STATUS);
			}

			if (jsonObject.has(KEY_HASNEXT)) {
				this.hasNextPage = jsonObject.getBoolean(KEY_HASNEXT);
			}

			if (jsonObject.has(KEY_UPDATE)) {
				this.updatetime = jsonObject.getString(KEY_UPDATE);
			}

			if (jsonObject.has(KEY_LASTID)) {
				this.lastid = jsonObject.getString(KEY_LASTID);
			}

			if (jsonObject.has(KEY_TOPID)) {
				this.topid = jsonObject.getString(KEY_TOPID);
			}

			if (jsonObject.has(KEY_DATA)) {

				JSONArray jsonArray = jsonObject.getJSONArray(KEY_DATA);

				if (null != jsonArray) {

					mYiDongData.clear();

					for (int i = 0; i < jsonArray.length(); i++) {

						// Each array element is turned back into JSON text and parsed again by the
						// item constructor.
						mYiDongData.add(new YiDongItemData(jsonArray.get(i).toString()));

					}

				}

			}

		} catch (Exception e) {
			// An exception stops the loop, and items added before it stay in the list.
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
	 * @return the mYiDongData
	 */
	public ArrayList<YiDongItemData> getmYiDongData() {
		// Returns the list held by this object, so a caller's changes to it show up here.
		return mYiDongData;
	}

	/**
	 * @return the souceValue
	 */
	public String getSouceValue() {
		return souceValue;
	}

}
