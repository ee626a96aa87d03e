/*
 * Parses a JSON payload of dated groups of securities into one flat list of SecuritiesEntity
 * records. The overridden initObject wraps a bare top-level array into an object under "data", so
 * a plain array and an object holding "data" end up with the same shape. When the base class
 * reports a valid object, parseDataArray walks each group and parseSecuritiesArray appends one
 * entity per security. Only the first entity of each group is tagged with the group's date. Status
 * becomes 0 only when the whole walk finishes without a JSONException.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZTHGHistoryJsonData extends CJsonObject {
	public static final String DATE = "date";
	public static final String SECURITIES = "securities";
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String MAX5D = "max5d";
	public static final String MAX20D = "max20d";
	public static final String DATA = "data";
	
	private ArrayList<SecuritiesEntity> dataList = new ArrayList<SecuritiesEntity>();
	
	public ZTHGHistoryJsonData(String element) {
		super(element);
		if (isValidate()) {
			try {
				if (mJsonObject.has(DATA)) {
					parseDataArray(mJsonObject.getJSONArray(DATA));
				}
				// Reached only if every group parsed; a JSONException skips this, leaving status
				// as the base class set it while keeping the entities already added.
				status = 0;
			} catch(JSONException e) {
				System.out.println("ZTHGHistoryJsonData:" + e.toString());
			}
		}
	}
	
	public ArrayList<SecuritiesEntity> getDataList() {
		return dataList;
	}

	@Override
	public void initObject(String element) {
		// A bare array is wrapped into an object under "data"
		if (element != null && element.startsWith("[")) {
			JSONObject jsonObject = new JSONObject();
			try {
				// If the array text fails to parse, the exception is dropped and the still-empty
				// wrapper "{}" is passed on, so no "data" key exists and no entities are produced.
				jsonObject.put("data", new JSONArray(element));
			} catch (JSONException e) {
			}
			super.initObject(jsonObject.toString());
		} else {
			super.initObject(element);
		}
	}
	
	private void parseDataArray(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element throws here and ends the whole parse at that group.
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// A group without a date gives its first entity an empty string rather than
				// leaving the date unset.
				String date = "";
				if (jsonObject.has(DATE)) {
					date = jsonObject.getString(DATE);
				}
				if (jsonObject.has(SECURITIES)) {
					parseSecuritiesArray(jsonObject.getJSONArray(SECURITIES), date);
				}
			}
		}
	}
	
	private void parseSecuritiesArray(JSONArray jsonArray, String date) throws JSONException {
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				SecuritiesEntity entity = new SecuritiesEntity();
				// Only the first entry of each group carries the date
				if (i == 0) {
					entity.setDate(date);
				}
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject.has(CODE)) {
					entity.setCode(jsonObject.getString(CODE));
				}
				if (jsonObject.has(NAME)) {
					entity.setName(jsonObject.getString(NAME));
				}
				if (jsonObject.has(MAX5D)) {
					entity.setMax5d(jsonObject.getString(MAX5D));
				}
				if (jsonObject.has(MAX20D)) {
					entity.setMax20d(jsonObject.getString(MAX20D));
				}
				// All groups are appended in order to one list: groups of 2 and 3 securities give
				// 5 entries, dated at indexes 0 and 2.
				dataList.add(entity);
			}
		}
	}
	
	@Override
	public void clearData() {
		
	}
}
