/*
 * Turns the data.list.results array of a JSON response into ConversionItem records, and reads
 * data.list.hasNextPage for paging.
 */
package com.galvizo.data.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CConversionRecord extends CJsonObject {
	public static final class ConversionItem {
		public String itemId;
		public String itemName;
		public String usePoints;
		public String shopType;
		public String createTime;
	}

	public CConversionRecord(String data) {
		super(data);
	}

	@Override
	public final void clear() {

	}
	
	private JSONObject getData() {
		return json == null ? null : json.optJSONObject("data");
	}
	
	private JSONObject getList() {
		JSONObject jsondata = getData();
		return jsondata == null ? null : jsondata.optJSONObject("list");
	}
	
	/**
	 * Builds a new list on each call. Any exception, such as a missing results array, returns the
	 * items collected so far, or an empty list if there are none.
	 */
	public final List<ConversionItem> getRecords(){
		List<ConversionItem> list = new ArrayList<ConversionItem>();
		try {
			if(getData()==null)
				return list;

			JSONObject joList = getList();
			if(joList==null)
				return list;
			
			JSONArray jaResult = joList.optJSONArray("results");

			ConversionItem eitem;
			for (int i = 0; i < jaResult.length(); i++) {
				eitem = new ConversionItem();
				JSONObject jo = jaResult.optJSONObject(i);
				// Keeps the part before the first T, so '<date>T<time>' gives '<date>'; a missing
				// createTime gives an empty string.
				String[] szCreateTime = jo.optString("createTime").split("T");
				eitem.createTime = szCreateTime[0];
				eitem.itemId = jo.optString("itemId");
				eitem.itemName = jo.optString("itemName");
				eitem.shopType = jo.optString("shopType");
				eitem.usePoints = jo.optString("usePoints");
				list.add(eitem);
			}
		} catch (Exception e) {
			return list;
		}
		return list;
	}
	
	public final boolean hasNextPage(){
		JSONObject jsondata = getList();
		// Answers true when data or list is absent; otherwise it returns the list's own flag,
		// which is false if that key is missing.
		return jsondata == null ? true : jsondata.optBoolean("hasNextPage");
	}
}
