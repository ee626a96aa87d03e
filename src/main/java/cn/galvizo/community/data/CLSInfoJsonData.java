/*
 * Parses a paged information-list response: status, hasNextPage, update time, last and top ids,
 * and a data array whose elements each become a CLSInfoData. The raw JSON string is kept for
 * getSouceValue. Any parse exception stops the rest, leaving only the fields read so far.
 */
package cn.galvizo.community.data;

import cn.galvizo.data.CJsonData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 资讯
 * 
 */
public class CLSInfoJsonData extends CJsonData {

	private static final String KEY_STATUS = "status";
	private static final String KEY_HASNEXT = "hasNextPage";
	private static final String KEY_DATA = "data";
	private static final String KEY_UPDATE = "updatetime";
	private static final String KEY_LASTID = "lastid";
	private static final String KEY_TOPID = "topid";

	private int status;
	private boolean hasNextPage;
	private String updatetime;
	private String lastid;
	private String topid;

	private ArrayList<CLSInfoData> mCLSInfoData = new ArrayList<CLSInfoData>();

	private String souceValue = "";

	public CLSInfoJsonData(String jsonData) {
		super(jsonData);

		souceValue = jsonData;
		
		try {
			JSONObject jsondata = new JSONObject(jsonData);

			if (jsondata.has(KEY_STATUS)) {
				status = jsondata.getInt(KEY_STATUS);
			}
			if (jsondata.has(KEY_HASNEXT)) {
				hasNextPage = jsondata.getBoolean(KEY_HASNEXT);
			}
			if (jsondata.has(KEY_UPDATE)) {
				updatetime = jsondata.getString(KEY_UPDATE);
			}
			if (jsondata.has(KEY_LASTID)) {
				lastid = jsondata.getString(KEY_LASTID);
			}
			if (jsondata.has(KEY_TOPID)) {
				topid = jsondata.getString(KEY_TOPID);
			}

			if (jsondata.has(KEY_DATA)) 
			{
				JSONArray array = jsondata.getJSONArray(KEY_DATA);
				if (array != null)
				{
					// Each element is re-serialized and handed to CLSInfoData, which parses it
					// again on its own.
					mCLSInfoData.clear();
					for (int i = 0; i < array.length(); i++)
					{
						CLSInfoData user = new CLSInfoData(array.get(i).toString());
						mCLSInfoData.add(user);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getStatus() {
		return status;
	}

	public boolean isHasNextPage() {
		return hasNextPage;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public String getLastid() {
		return lastid;
	}

	public String getTopid() {
		return topid;
	}

	/**
	 * Returns the internal list itself, so changes made by the caller affect this object.
	 */
	public ArrayList<CLSInfoData> getmCLSInfoData() {
		return mCLSInfoData;
	}

	public String getSouceValue() {
		return souceValue;
	}
}
