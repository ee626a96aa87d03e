/*
 * When isValidate passes, reads a "data" object from the base class's mJsonObject. From it come
 * two rate strings, a list of column names and a list of rows. Each row is an array of a string
 * and two ints, turned into a DataItem. If validation fails or "data" is absent, all four fields
 * stay null.
 */
package cn.galvizo.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZYZHIllustratorData extends CJsonObject {

	public final String DATA = "data";
	public final String ZY_RATE = "zyrate";
	public final String SZ_RATE = "szrate";
	public final String COLUMNS = "columns";
	public final String DATA_LIST = "datalist";

	private String zyrate;// 近期中元指标和收益率
	private String szrate;// 平均持股周期，上证指数收益率
	private ArrayList<String> columns;
	private ArrayList<DataItem> dataList;

	public ZYZHIllustratorData(String source) {
		super(source);
		if (isValidate()) {
			JSONObject data = mJsonObject.optJSONObject(DATA);
			if (data != null) {
				// optString gives an empty string when the key is missing.
				zyrate = data.optString(ZY_RATE);
				szrate = data.optString(SZ_RATE);

				JSONArray columnArr = data.optJSONArray(COLUMNS);
				columns = parseColumns(columnArr);

				JSONArray datalistArr = data.optJSONArray(DATA_LIST);
				dataList = parseDataList(datalistArr);

			}
		}
	}

	/**
	 * Overridden with an empty body, so calling it leaves the parsed fields as they are.
	 */
	@Override
	public void clearData() {
	}

	public String getZyrate() {
		return zyrate;
	}

	public String getSzrate() {
		return szrate;
	}

	public ArrayList<String> getColumns() {
		return columns;
	}

	public ArrayList<DataItem> getDataList() {
		return dataList;
	}

	private ArrayList<String> parseColumns(JSONArray columns) {
		ArrayList<String> colList = new ArrayList<String>();
		// A null array gives an empty list, so columns is non-null whenever "data" was present.
		if (columns != null) {
			for (int i = 0; i < columns.length(); i++) {
				colList.add(columns.optString(i));
			}
		}
		return colList;
	}

	private ArrayList<DataItem> parseDataList(JSONArray dataList) {
		ArrayList<DataItem> itemList = new ArrayList<DataItem>();
		if (dataList != null) {
			for (int i = 0; i < dataList.length(); i++) {
				// A row like ["x", 12, 7] gives date "x", zhiying 12 and shangzheng 7; optInt
				// returns 0 for a missing or non-numeric entry.
				JSONArray tmp = dataList.optJSONArray(i);
				DataItem item = new DataItem();
				item.date = tmp.optString(0);
				item.zhiying = tmp.optInt(1);
				item.shangzheng = tmp.optInt(2);

				itemList.add(item);
			}
		}
		return itemList;
	}

	/**
	 * This is an inner, non-static class, so creating one needs an enclosing ZYZHIllustratorData
	 * instance.
	 */
	public class DataItem {
		public String date;
		public int zhiying;
		public int shangzheng;
	}
}
