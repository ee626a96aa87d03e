/*
 * Reads status, updatetime and the nested data.viewCount from a reply, all as strings, into
 * private fields with getters. The constructor relies on the implicit no-argument base constructor
 * and parses the text itself. A JSONException prints its stack trace and leaves the fields read
 * before it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CStocksViewsData extends CJsonData{

	private final String KEY_STATUS = "status";
	private final String KEY_DATA = "data";
	private final String KEY_UPDATETIME = "updatetime";
	
	//子键
	private final String KEY_VIEWCOUNT = "viewCount";
	
	private String status;
	private String updateTime;
	private String viewCount;
	
	public CStocksViewsData(String jsonStr) {
		
		try {
			JSONTokener parser = new JSONTokener(jsonStr);
			// Only a JSON object at the top level is read; any other value leaves the fields null.
			Object topValue = parser.nextValue();
			JSONObject jsonObject = topValue instanceof JSONObject ? (JSONObject) topValue : null;
			if (jsonObject != null) {
				if (jsonObject.has(KEY_STATUS)) {
					status = jsonObject.getString(KEY_STATUS);
				}
				
				if (jsonObject.has(KEY_UPDATETIME)) {
					updateTime = jsonObject.getString(KEY_UPDATETIME);
				}
				
				if (jsonObject.has(KEY_DATA)) {
					// getJSONObject throws if data is not an object, so viewCount stays null while
					// status and updateTime keep the values already read.
					JSONObject dataObj = jsonObject.getJSONObject(KEY_DATA);
					if (dataObj != null && dataObj.has(KEY_VIEWCOUNT)) {
						viewCount = dataObj.getString(KEY_VIEWCOUNT);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getStatus() {
		return status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getViewCount() {
		return viewCount;
	}

	
}
