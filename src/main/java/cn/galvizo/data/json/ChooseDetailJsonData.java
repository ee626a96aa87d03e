/*
 * Parses a stock list response. Each object in the "l" array becomes a ChooseStockDetailEntity,
 * and a total count and a time string are read beside them. Parsing runs once in the constructor,
 * and a JSON error prints one line and keeps whatever was read before it.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseDetailJsonData extends CJsonObject {
	public static final String TOTAL = "total";
	public static final String L = "l";
	public static final String M = "M";
	public static final String S = "S";
	public static final String P = "P";
	public static final String N = "N";
	public static final String T = "T";
	public static final String TIME = "time";
	/**
	 * -1 and "" remain when the key is absent or parsing failed before reaching it.
	 */
	private int total = -1;
	private String time = "";
	private ArrayList<ChooseStockDetailEntity> dataList = new ArrayList<ChooseStockDetailEntity>();

	public int getTotal() {
		return total;
	}

	public String getTime() {
		return time;
	}

	public ArrayList<ChooseStockDetailEntity> getDataList() {
		return dataList;
	}

	public ChooseDetailJsonData(String req) {
		super(req);
		if (!isValidate())
			return;
		try {
			
			if (mJsonObject.has(L)) {
				// The array is parsed first. A malformed entry throws before total and time are
				// read, and status is then not set to 0.
				parseStockArray(mJsonObject.getJSONArray(L));
			}
			if (mJsonObject.has(TOTAL)) {
				this.total = mJsonObject.getInt(TOTAL);
			}

			if (mJsonObject.has(TIME)) {
				this.time = mJsonObject.getString(TIME);
			}
			// status becomes 0 only when every read above has succeeded.
			status = 0;
		} catch (JSONException e) {
			System.out.println("ChooseDetailJsonData:" + e.toString());
		}
	}

	private void parseStockArray(JSONArray array) throws JSONException {
		if (array != null) {
			int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject object = array.getJSONObject(i);
				ChooseStockDetailEntity data = new ChooseStockDetailEntity();
				// Each of the five keys is optional. A missing key leaves that entity field unset,
				// and the entity is still added to the list.
				if (object.has(M)) {
					data.setZdf(object.getString(M));
				}
				if (object.has(S)) {
					data.setCode(object.getString(S));
				}
				if (object.has(P)) {
					data.setPrice(object.getString(P));
				}
				if (object.has(N)) {
					data.setName(object.getString(N));
				}
				if (object.has(T)) {
					data.setTime(object.getString(T));
				}
				dataList.add(data);
			}
		}
	}

	@Override
	public void clearData() {

	}

}
