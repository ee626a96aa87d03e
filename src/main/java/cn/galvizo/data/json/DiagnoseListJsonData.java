/*
 * Reads a status code and, only when it is 0, turns each object in the data array into a StockInfo
 * with a market, a code and a name. Every read uses an opt method, so missing or mistyped values
 * fall back to defaults instead of throwing.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;
import cn.galvizo.data.StockInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiagnoseListJsonData extends CJsonObject {
	public static final String STATUS = "status";
	public static final String DATA = "data";

	public static final String MARKET = "market";
	public static final String SECU_CODE = "secuCode";
	public static final String SECU_NAME = "secuName";

	private ArrayList<StockInfo> dataList = new ArrayList<StockInfo>();
	public int status = -1;

	public DiagnoseListJsonData(String req) {
		super(req);
		// optInt gives 0 for a missing status. A response without status is therefore treated like
		// status 0, and its data is parsed.
		status = mJsonObject.optInt(STATUS);
		if (status == 0) {
			JSONArray items = mJsonObject.optJSONArray(DATA);
			if (items != null) {
				parseJsonArray(items);
			}
		}
	}

	public ArrayList<StockInfo> getDataList() {
		return dataList;
	}

	private void parseJsonArray(JSONArray items) {
		int n = items.length();
		for (int i = 0; i < n; i++) {
			JSONObject item = items.optJSONObject(i);
			// Elements that are not objects are skipped. Missing fields become empty strings
			// through optString.
			if (item != null) {
				StockInfo info = new StockInfo();
				info.market = item.optString(MARKET);
				info.secuCode = item.optString(SECU_CODE);
				info.secuName = item.optString(SECU_NAME);
				dataList.add(info);
			}
		}
	}

	@Override
	public void clearData() {

	}
}
