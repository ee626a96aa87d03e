/*
 * Parses one page of history items: a next-page URL under PgDn, and an "o" array of ZDLHEntity
 * items with code, name, title, URL, summary, date and tag. It sets status to 0 only when both
 * parse without a JSONException. After an exception, entries already added remain.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZDLHHistoryJsonData extends CJsonObject {

	public static final String PageDown = "PgDn";
	public static final String O = "o";

	public static final String S = "s";
	public static final String N = "n";
	public static final String M = "m";
	public static final String U = "u";
	public static final String D = "d";
	public static final String TAG = "tag";
	public static final String SM = "sm";

	/**
	 * Stays "" when the response has no PgDn key.
	 */
	private String pageDownUrl = "";
	private ArrayList<ZDLHEntity> dataList = new ArrayList<ZDLHEntity>();

	public String getPageDownUrl() {
		return pageDownUrl;
	}

	public ArrayList<ZDLHEntity> getDataList() {
		return dataList;
	}

	public ZDLHHistoryJsonData(String data) {
		super(data);
		if (isValidate()) {
			try {
				if (mJsonObject.has(PageDown)) {
					pageDownUrl = mJsonObject.getString(PageDown);
				}
				if (mJsonObject.has(O)) {
					parseOJsonArray(mJsonObject.getJSONArray(O));
				}
				status = 0;
			} catch (JSONException e) {
				System.out.println("ZDLHJsonData:" + e.toString());
			}
		}
	}

	@Override
	public void clearData() {

	}

	private void parseOJsonArray(JSONArray jarray) throws JSONException {
		if (jarray != null) {
			JSONObject j;
			for (int i = 0; i < jarray.length(); ++i) {
				j = jarray.getJSONObject(i);
				ZDLHEntity entity = new ZDLHEntity();
				if (j.has(S)) {
					entity.setStockCode(j.getString(S));
				}
				if (j.has(N)) {
					entity.setStockName(j.getString(N));
				}
				if (j.has(M)) {
					entity.setTitle(j.getString(M));
				}
				if (j.has(U)) {
					entity.setUrl(j.getString(U));
				}
				// The sm value is stored as content and m as title; no star value is read here,
				// unlike ZDLHJsonData.
				if (j.has(SM)) {
					entity.setContent(j.getString(SM));
				}
				if (j.has(D)) {
					entity.setDate(j.getString(D));
				}
				if (j.has(TAG)) {
					entity.setTag(j.getString(TAG));
				}
				dataList.add(entity);
			}
		}
	}
}
